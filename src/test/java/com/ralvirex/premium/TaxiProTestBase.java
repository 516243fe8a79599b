package com.ralvirex.premium;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import taxiserver.TaxiServer;

/**
 * Starts the server replacement, points the app at it, launches TaxiPro and works its form as a
 * person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TaxiProTestBase {
    protected TaxiServer server;

    @Before
    public void startServer() throws IOException {
        server = new TaxiServer();
        TaxiProApp.getConfig().SERVER_ADDRESS = server.address();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Launches TaxiPro and waits for the server's answer about the default card. */
    protected TaxiPro launch() {
        TaxiPro activity = Robolectric.buildActivity(TaxiPro.class).setup().get();
        awaitProgressDialogDismissed();
        return activity;
    }

    /** Waits until the shown progress dialog is dismissed, as the server's answer does. */
    protected static void awaitProgressDialogDismissed() {
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
    }

    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static EditText field(TaxiPro activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    /** Types one character at a time, so the watchers see each step. */
    protected static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the form with a valid United States card holder and address. */
    protected static void fillForm(TaxiPro activity, String number, String cvv) {
        type(field(activity, R.id.add_cc_card_number), number);
        type(field(activity, R.id.add_cc_expiry_month), "12");
        type(field(activity, R.id.add_cc_expiry_year), "30");
        type(field(activity, R.id.add_cc_cvv), cvv);
        type(field(activity, R.id.add_cc_name), "Ann Lee");
        ((Spinner) activity.findViewById(R.id.add_cc_countries)).setSelection(1);
        type(field(activity, R.id.add_cc_address_line1), "1 Main Street");
        type(field(activity, R.id.add_cc_address_city), "New York");
        type(field(activity, R.id.add_cc_address_postal_code), "10001");
    }

    protected static void tapAdd(TaxiPro activity) {
        activity.findViewById(R.id.add_cc_add_card_btn).performClick();
    }
}
