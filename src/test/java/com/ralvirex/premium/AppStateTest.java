/*
 * Checks which views each app state shows: MAIN shows every view in MAIN_FEATURES, hides
 * OTHER_FEATURES and enables the navigation menu. The credit card step hides the main views, shows
 * the overlay, disables the menu and logs its state under MARTIN, and adding a card returns to
 * MAIN. Both launches run in one test, so the log check also covers the first launch into MAIN.
 */
package com.ralvirex.premium;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AppStateTest extends TaxiProTestBase {
    private static final int[] MAIN_FEATURES = {R.id.app_taxis, R.id.app_edit_address, R.id.app_marker,
            R.id.app_action_bar_button, R.id.app_footer_button, R.id.app_booking_notification, R.id.app_flights_button};
    private static final int[] OTHER_FEATURES = {R.id.app_overlay, R.id.app_tracking_items, R.id.app_coverage};

    @Test
    public void mainShowsItsFeaturesAndTheCardStepTheOverlay() {
        JsonObject card = new JsonObject();
        card.addProperty("Id", 1);
        card.addProperty("CreditCardNumber", "4111111111111111");
        card.addProperty("ExpirationMonth", 12);
        // Valid through December 2099, so this launch stays in MAIN.
        card.addProperty("ExpirationYear", 2099);
        server.cards.add(card);
        assertMain(launch());

        // With no card on the server, the next launch opens the card step.
        server.cards.clear();
        TaxiPro activity = launch();
        for (int id : MAIN_FEATURES) {
            assertFalse(shown(activity, id));
        }
        assertTrue(shown(activity, R.id.app_overlay));
        assertFalse(activity.findViewById(R.id.app_navigation_menu).isEnabled());
        // Entry 0 naming CREDIT_CARD means the earlier launch into MAIN left no line under the
        // tag.
        assertTrue(ShadowLog.getLogsForTag("MARTIN").get(0).msg.contains("CREDIT_CARD"));

        fillForm(activity, "4111111111111111", "123");
        tapAdd(activity);
        awaitProgressDialogDismissed();
        // A successful add sets MAIN again and restores every main view and the menu.
        assertMain(activity);
    }

    private static void assertMain(TaxiPro activity) {
        for (int id : MAIN_FEATURES) {
            assertTrue(shown(activity, id));
        }
        for (int id : OTHER_FEATURES) {
            assertFalse(shown(activity, id));
        }
        assertTrue(activity.findViewById(R.id.app_navigation_menu).isEnabled());
    }

    private static boolean shown(TaxiPro activity, int id) {
        // Only VISIBLE counts as shown, so GONE and INVISIBLE both read as hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
