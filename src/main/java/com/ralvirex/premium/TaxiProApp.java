package com.ralvirex.premium;

import android.app.Application;

import com.ralvirex.premium.taxipro.Communicator;

/**
 * Creates the config, the session and the communicator once, and hands them out through static
 * getters.
 */
public class TaxiProApp extends Application {
    private static Config config;
    private static Session session;
    private static Communicator communicator;

    @Override
    public void onCreate() {
        super.onCreate();
        config = new Config(this);
        session = new Session(this);
        communicator = new Communicator();
    }

    public static Config getConfig() {
        return config;
    }

    public static Session getSession() {
        return session;
    }

    public static Communicator getCommunicator() {
        return communicator;
    }
}
