/*
 * Writes app state changes to the debug log under the tag MARTIN; callers check the constant
 * switch before logging.
 */
package com.ralvirex.premium;

import android.util.Log;

/**
 * Debug switches and the log lines they guard.
 */
public class MARTIN {
    private static final String TAG = "MARTIN";
    private static final boolean LOG_APP_STATE_CHANGES_ON = true;

    public static boolean isLogAppStateChanges() {
        return LOG_APP_STATE_CHANGES_ON;
    }

    public static void LOG_APP_STATE_CHANGES(String state) {
        Log.d(TAG, "App state changed to " + state);
    }
}
