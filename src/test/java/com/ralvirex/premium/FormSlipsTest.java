/*
 * Checks the card form's checks. Pressing Next on the expiry fields, or typing in the year, checks
 * the expiry: an empty month, month 13 and last month are all refused, and an earlier month of
 * next year is accepted. Pressing Add checks the holder name. After the country spinner is moved
 * to position 4, the card is still posted with an empty address line and city.
 */
package com.ralvirex.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Calendar;

public class FormSlipsTest extends TaxiProTestBase {

    @Test
    public void expiryIsCheckedOnNextAndAnEmptyMonthIsInvalid() {
        TaxiPro activity = launch();
        EditText month = field(activity, R.id.add_cc_expiry_month);
        EditText year = field(activity, R.id.add_cc_expiry_year);
        String monthError = activity.getString(R.string.error_invalid_expiry_month);

        // The month is still empty, so pressing Next on it must already set the month error.
        month.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals(monthError, month.getError());
        month.setError(null);
        // Typing in the year field checks the month again, so the error cleared just before comes
        // back.
        type(year, "30");
        assertEquals(monthError, month.getError());

        // 13 is beyond the 1 to 12 range of months.
        month.setText("13");
        month.setError(null);
        month.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals(monthError, month.getError());

        // An earlier month of a later year is valid.
        Calendar now = Calendar.getInstance();
        month.setText("01");
        month.setError(null);
        // %02d gives the last two digits of next year and keeps a leading zero.
        year.setText(String.format("%02d", (now.get(Calendar.YEAR) + 1) % 100));
        year.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertNull(month.getError());
        assertNull(year.getError());

        // Last month has passed.
        now.add(Calendar.MONTH, -1);
        // Calendar.MONTH counts from zero, so 1 is added to get the 01 to 12 form the field takes.
        month.setText(String.format("%02d", now.get(Calendar.MONTH) + 1));
        year.setText(String.format("%02d", now.get(Calendar.YEAR) % 100));
        month.setError(null);
        year.setError(null);
        year.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        // Either field may hold the error, so the test accepts it on either one.
        assertTrue(month.getError() != null || year.getError() != null);
    }

    /**
     * fillForm sets a valid card and United States address first, so that only the changed fields
     * can fail.
     */
    @Test
    public void hiddenAddressIsNotRequiredAndANameNeedsTwoParts() {
        TaxiPro activity = launch();
        fillForm(activity, "4111111111111111", "123");
        EditText name = field(activity, R.id.add_cc_name);
        String nameError = activity.getString(R.string.error_invalid_name);

        name.setText("");
        tapAdd(activity);
        assertEquals(nameError, name.getError());
        // A name of one word is refused just like an empty one. "Ann Lee" below is accepted.
        name.setText("Madonna");
        name.setError(null);
        tapAdd(activity);
        assertEquals(nameError, name.getError());
        // No card has reached the server while the name was invalid.
        assertTrue(server.cards.isEmpty());

        name.setText("Ann Lee");
        // The address line is emptied and the country spinner is set to position 4.
        field(activity, R.id.add_cc_address_line1).setText("");
        ((Spinner) activity.findViewById(R.id.add_cc_countries)).setSelection(4);
        // Idling the looper lets the spinner's selection reach the form before Add is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tapAdd(activity);
        awaitProgressDialogDismissed();
        JsonObject card = server.cards.get(0);
        // The address and city are sent as empty strings, not left out of the request.
        assertEquals("", card.get("Address1").getAsString());
        assertEquals("", card.get("City").getAsString());
    }
}
