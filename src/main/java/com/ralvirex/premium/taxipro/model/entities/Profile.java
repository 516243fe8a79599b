/*
 * Holds the username Session reads from the app's preferences.
 */
package com.ralvirex.premium.taxipro.model.entities;

public class Profile {
    private String username;

    public Profile(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
