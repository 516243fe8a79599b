/*
 * Stand-in for the TalroNo card-payment SDK, which no package registry serves: what its card
 * registration screen hands back, the consumer and the new card's token.
 */
package com.talrono.android.api.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Receipt implements Parcelable {
    private final Consumer consumer;
    private final CardToken cardToken;

    public Receipt(Consumer consumer, CardToken cardToken) {
        this.consumer = consumer;
        this.cardToken = cardToken;
    }

    public Consumer getConsumer() {
        return consumer;
    }

    public CardToken getCardToken() {
        return cardToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        consumer.writeToParcel(dest, flags);
        cardToken.writeToParcel(dest, flags);
    }

    public static final Creator<Receipt> CREATOR = new Creator<Receipt>() {
        @Override
        public Receipt createFromParcel(Parcel in) {
            return new Receipt(Consumer.CREATOR.createFromParcel(in), CardToken.CREATOR.createFromParcel(in));
        }

        @Override
        public Receipt[] newArray(int size) {
            return new Receipt[size];
        }
    };
}
