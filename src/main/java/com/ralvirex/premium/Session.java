package com.ralvirex.premium;

import android.content.Context;

import com.ralvirex.premium.taxipro.model.entities.Profile;

/**
 * The user's session. The profile's username is the one the app keeps in its preferences.
 */
public class Session {
    public Profile PROFILE;

    public Session(Context context) {
        PROFILE = new Profile(context.getSharedPreferences("session", Context.MODE_PRIVATE).getString("username", ""));
    }
}
