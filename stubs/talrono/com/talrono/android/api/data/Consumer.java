/*
 * Stand-in for the TalroNo card-payment SDK, which no package registry serves: the consumer that
 * a card is registered for, with the token the payment service gives it.
 */
package com.talrono.android.api.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Consumer implements Parcelable {
    private final String yourConsumerReference;
    private final String consumerToken;

    public Consumer(String yourConsumerReference) {
        this(yourConsumerReference, null);
    }

    public Consumer(String yourConsumerReference, String consumerToken) {
        this.yourConsumerReference = yourConsumerReference;
        this.consumerToken = consumerToken;
    }

    public String getYourConsumerReference() {
        return yourConsumerReference;
    }

    public String getConsumerToken() {
        return consumerToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(yourConsumerReference);
        dest.writeString(consumerToken);
    }

    public static final Creator<Consumer> CREATOR = new Creator<Consumer>() {
        @Override
        public Consumer createFromParcel(Parcel in) {
            return new Consumer(in.readString(), in.readString());
        }

        @Override
        public Consumer[] newArray(int size) {
            return new Consumer[size];
        }
    };
}
