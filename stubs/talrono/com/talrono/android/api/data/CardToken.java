/*
 * Stand-in for the TalroNo card-payment SDK, which no package registry serves: the token that
 * stands for a registered card, with what may be shown of the card.
 */
package com.talrono.android.api.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CardToken implements Parcelable {
    private final String cardToken;
    private final String cardLastFour;
    /** MMYY, e.g. "0330" for March 2030. */
    private final String endDate;
    private final int cardType;

    public CardToken(String cardToken, String cardLastFour, String endDate, int cardType) {
        this.cardToken = cardToken;
        this.cardLastFour = cardLastFour;
        this.endDate = endDate;
        this.cardType = cardType;
    }

    public String getCardToken() {
        return cardToken;
    }

    public String getCardLastFour() {
        return cardLastFour;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getCardType() {
        return cardType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardToken);
        dest.writeString(cardLastFour);
        dest.writeString(endDate);
        dest.writeInt(cardType);
    }

    public static final Creator<CardToken> CREATOR = new Creator<CardToken>() {
        @Override
        public CardToken createFromParcel(Parcel in) {
            return new CardToken(in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public CardToken[] newArray(int size) {
            return new CardToken[size];
        }
    };
}
