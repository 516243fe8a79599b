/*
 * Stand-in for the TalroNo card-payment SDK, which no package registry serves. It keeps the key,
 * secret and mode it is given and builds the intent for the SDK's card registration screen; that
 * screen belongs to the payment service and is not rebuilt here.
 */
package com.talrono.android.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.talrono.android.api.data.Consumer;

public class JudoSDKManager {
    public static final String ACTION_REGISTER_CARD = "com.talrono.android.REGISTER_CARD";
    public static final String JUDO_CONSUMER = "TalroNo-consumer";
    public static final String PREFERENCES = "TalroNo";

    public static void setKeyAndSecret(Context context, String key, String secret) {
        preferences(context).edit().putString("key", key).putString("secret", secret).apply();
    }

    public static void setProductionMode(Context context) {
        preferences(context).edit().putBoolean("production", true).apply();
    }

    public static Intent registerCard(Activity activity, Consumer consumer) {
        return new Intent(ACTION_REGISTER_CARD).putExtra(JUDO_CONSUMER, consumer);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * What the registration screen hands back when it fails.
     */
    public static class JudoError implements Parcelable {
        private final String message;

        public JudoError(String message) {
            this.message = message;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(message);
        }

        public static final Creator<JudoError> CREATOR = new Creator<JudoError>() {
            @Override
            public JudoError createFromParcel(Parcel in) {
                return new JudoError(in.readString());
            }

            @Override
            public JudoError[] newArray(int size) {
                return new JudoError[size];
            }
        };
    }
}
