/*
 * Tests the two ways of adding a card. A card.io scan result fills the form, and the completed
 * form posts the number, the type the app derives from it, the expiry and the CVV to the test
 * server. With the payment SDK turned on in config, launch saves the key, secret and mode to the
 * SDK's preferences, shows no form and starts the SDK's registration screen. A receipt from that
 * screen has its tokens posted, and the card's id and last four digits are kept. An error result
 * shows a warning toast instead.
 */
package com.ralvirex.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.ralvirex.premium.fragment.CcFragment;
import com.ralvirex.premium.fragment.CcFragmentInlayAddCard;
import com.ralvirex.premium.taxipro.model.entities.Profile;
import com.ralvirex.premium.util.CreditCardHelper;
import com.talrono.android.api.data.CardToken;
import com.talrono.android.api.data.Consumer;
import com.talrono.android.api.data.Receipt;
import com.talrono.android.library.JudoSDKManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

public class ScanAndPaymentSdkTest extends TaxiProTestBase {

    @Test
    public void scannedCardFillsTheFormAndAdds() {
        TaxiPro activity = launch();
        // The scan button must start CardIOActivity for a result with the fragment's request code,
        // and must ask the scanner for both expiry and CVV.
        activity.findViewById(R.id.add_cc_scan_btn).performClick();

        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CardIOActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(CcFragmentInlayAddCard.CC_SCAN_REQUEST_CODE, scan.requestCode);
        assertTrue(scan.intent.getBooleanExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false));
        assertTrue(scan.intent.getBooleanExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false));

        // The scan result is card number 5555555555554444, month 7, year 2029 and CVV 321,
        // returned with RESULT_OK as card.io would return it.
        Intent result = new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT,
                new CreditCard("5555555555554444", 7, 2029, "321", null, null));
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, result);
        // Month 7 is shown padded to "07" and year 2029 cut to "29".
        assertEquals("07", field(activity, R.id.add_cc_expiry_month).getText().toString());
        assertEquals("29", field(activity, R.id.add_cc_expiry_year).getText().toString());
        assertEquals("321", field(activity, R.id.add_cc_cvv).getText().toString());

        // The scan gives no holder name or address, so these are typed before Add.
        type(field(activity, R.id.add_cc_name), "Ann Lee");
        type(field(activity, R.id.add_cc_address_line1), "1 Main Street");
        type(field(activity, R.id.add_cc_address_city), "New York");
        type(field(activity, R.id.add_cc_address_postal_code), "10001");
        tapAdd(activity);
        awaitProgressDialogDismissed();

        JsonObject card = server.cards.get(0);
        assertEquals("5555555555554444", card.get("CreditCardNumber").getAsString());
        // The type "MC" is worked out by the app from the number, since the scan result passed no
        // type.
        assertEquals("MC", card.get("CreditCardType").getAsString());
        // The month goes to the server as the number 7, without the padding the field shows.
        assertEquals(7, card.get("ExpirationMonth").getAsInt());
        assertEquals("321", card.get("CvcCode").getAsString());
        // Once the server accepts the card, the card fragment is gone.
        assertNull(activity.getFragmentManager().findFragmentByTag(CcFragment.TAG));
    }

    @Test
    public void paymentSdkRegistersTheCardInsteadOfTheForm() {
        // The SDK settings must be in config before launch, because launch reads them.
        // JUDO_SANDBOX false is what makes the production flag true further on.
        Config config = TaxiProApp.getConfig();
        config.JUDO_PAY_ENABLED = true;
        config.JUDO_TOKEN = "api-token";
        config.JUDO_SECRET = "api-secret";
        config.JUDO_SANDBOX = false;
        // The profile id "ann" becomes the consumer reference sent to the registration screen.
        TaxiProApp.getSession().PROFILE = new Profile("ann");
        TaxiPro activity = launch();

        // Mode 0 is MODE_PRIVATE, the same preferences file JudoSDKManager writes.
        SharedPreferences sdk = activity.getSharedPreferences(JudoSDKManager.PREFERENCES, 0);
        assertEquals("api-token", sdk.getString("key", null));
        assertEquals("api-secret", sdk.getString("secret", null));
        assertTrue(sdk.getBoolean("production", false));
        // With the SDK turned on, the form's card number field is never inflated.
        assertNull(activity.findViewById(R.id.add_cc_card_number));

        // The registration screen is started at launch, with no tap needed, and uses the helper's
        // ACTION_CARD_ADD request code.
        ShadowActivity.IntentForResult register = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CreditCardHelper.ACTION_CARD_ADD, register.requestCode);
        Consumer consumer = register.intent.getParcelableExtra(JudoSDKManager.JUDO_CONSUMER);
        assertEquals("ann", consumer.getYourConsumerReference());

        // The end date "0330" is in MMYY form, so the app must send month 3 and year 2030. "1111"
        // is the last four digits it keeps.
        Receipt receipt = new Receipt(new Consumer("ann", "consumer-token"), new CardToken("card-token", "1111", "0330", 1));
        shadowOf(activity).receiveResult(register.intent, Activity.RESULT_OK, new Intent().putExtra("TalroNo-receipt", receipt));
        // The card is posted to the server in the background, so the test waits until the answer
        // sets a nonzero card id. The server gives its first card id 1.
        await(() -> activity.getCreditCardHelper().getCreditCardId() != 0);

        JsonObject card = server.cards.get(0);
        assertEquals("card-token", card.get("CreditCardToken").getAsString());
        assertEquals("consumer-token", card.get("ConsumerToken").getAsString());
        assertEquals(3, card.get("ExpirationMonth").getAsInt());
        assertEquals(2030, card.get("ExpirationYear").getAsInt());
        assertEquals(1, activity.getCreditCardHelper().getCreditCardId());
        assertEquals("1111", activity.getCreditCardHelper().getCreditCardNumber());
        assertNull(activity.getFragmentManager().findFragmentByTag(CcFragment.TAG));

        // Result code 2 is neither RESULT_OK nor RESULT_CANCELED, and together with an
        // ERROR_THROWABLE extra it must lead to the card-not-added warning toast.
        shadowOf(activity).receiveResult(register.intent, 2,
                new Intent().putExtra("ERROR_THROWABLE", new JudoSDKManager.JudoError("declined")));
        assertEquals(activity.getString(R.string.warning_credit_card_not_added), ShadowToast.getTextOfLatestToast());
    }
}
