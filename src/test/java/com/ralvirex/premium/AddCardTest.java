/*
 * Drives the launch-time credit card step against the test server from TaxiProTestBase. With no
 * usable default card the step opens; the form groups and checks what is typed; a valid card
 * reaches the server under Gson's upper-camel-case keys and closes the step. Every refused input
 * must leave server.cards empty. The last test points the shared SERVER_ADDRESS at its own
 * loopback servers to check the alert shown for a failure answer, a zero id and no server at all.
 */
package com.ralvirex.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.ralvirex.premium.fragment.CcFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

public class AddCardTest extends TaxiProTestBase {

    @Test
    public void launchWithNoCardShowsFormThatAddsTheCard() {
        TaxiPro activity = launch();
        assertNotNull(activity.getFragmentManager().findFragmentByTag(CcFragment.TAG));

        EditText number = field(activity, R.id.add_cc_card_number);
        type(number, "4111111111111111");
        // Typed digits are grouped in fours with spaces.
        assertEquals("4111 1111 1111 1111", number.getText().toString());
        ImageView cardImage = (ImageView) activity.findViewById(R.id.add_cc_card_img);
        // The leading 4 marks the number as Visa, which picks the Visa image.
        assertEquals(R.drawable.visa, shadowOf(cardImage.getDrawable()).getCreatedFromResId());

        number.setText("");
        fillForm(activity, "4111111111111111", "123");
        tapAdd(activity);
        awaitProgressDialogDismissed();

        // The first card the server received, with its fields under the keys Gson writes.
        JsonObject card = server.cards.get(0);
        assertEquals("4111111111111111", card.get("CreditCardNumber").getAsString());
        assertEquals("Lee", card.get("LastName").getAsString());
        assertEquals(2030, card.get("ExpirationYear").getAsInt());
        assertEquals("10001", card.get("PostCode").getAsString());
        assertEquals(1, activity.getCreditCardHelper().getCreditCardId());
        // The server's masked form: twelve X characters and the last four digits.
        assertEquals("XXXXXXXXXXXX1111", activity.getCreditCardHelper().getCreditCardNumber());
        // A successful add calls proceed, which removes the step.
        assertNull(activity.getFragmentManager().findFragmentByTag(CcFragment.TAG));
    }

    @Test
    public void launchTakesTheServersDefaultCardWhileItHasNotExpired() {
        // Expiry July 2099, so the default card is valid and no card step opens.
        server.cards.add(storedCard(7, 2099));
        TaxiPro activity = launch();
        assertTrue(activity.getCreditCardHelper().isChecked());
        assertEquals(1, activity.getCreditCardHelper().getCreditCardId());
        assertEquals("XXXXXXXXXXXX1111", activity.getCreditCardHelper().getCreditCardNumber());
        assertNull(activity.getFragmentManager().findFragmentByTag(CcFragment.TAG));

        // Once the server also holds a card that expired in January 2020, the launch ends with id
        // 0 and the card step opens.
        server.cards.add(storedCard(1, 2020));
        activity = launch();
        assertEquals(0, activity.getCreditCardHelper().getCreditCardId());
        assertNotNull(activity.getFragmentManager().findFragmentByTag(CcFragment.TAG));
    }

    @Test
    public void invalidInputSetsTheFieldsErrorAndSendsNothing() {
        TaxiPro activity = launch();
        EditText number = field(activity, R.id.add_cc_card_number);

        // Differs from the valid test number only in its last digit, and is refused as soon as it
        // is typed.
        type(number, "4111111111111112");
        assertEquals(activity.getString(R.string.error_invalid_card_number), number.getError());

        number.setError(null);
        number.setText("1234 5");
        // Deleting the 5 from "1234 5" leaves "1234 ", and the trailing space is dropped as well.
        number.getText().delete(5, 6);
        assertEquals("1234", number.getText().toString());

        // Fills every other field validly, so only the emptied number can be refused.
        fillForm(activity, "", "123");
        number.setText("");
        tapAdd(activity);
        assertEquals(activity.getString(R.string.error_invalid_card_number), number.getError());

        type(number, "4111111111111111");
        EditText month = field(activity, R.id.add_cc_expiry_month);
        // Month 01 with year 20 is January 2020, already past.
        month.setText("01");
        field(activity, R.id.add_cc_expiry_year).setText("20");
        tapAdd(activity);
        assertEquals(activity.getString(R.string.error_invalid_card_expiry), month.getError());

        // The current month is still valid, so the check goes on to the CVV: 4 digits for Visa.
        java.util.Calendar now = java.util.Calendar.getInstance();
        month.setError(null);
        // Calendar months start at 0, so one is added; the year field takes the last two digits of
        // the year.
        month.setText(String.format("%02d", now.get(java.util.Calendar.MONTH) + 1));
        field(activity, R.id.add_cc_expiry_year).setText(String.format("%02d", now.get(java.util.Calendar.YEAR) % 100));
        EditText cvv = field(activity, R.id.add_cc_cvv);
        cvv.setText("1234");
        tapAdd(activity);
        assertNull(month.getError());
        assertEquals(activity.getString(R.string.error_invalid_cv2), cvv.getError());

        // American Express takes 4 digits, so 3 are refused.
        number.setText("");
        // A 15-digit American Express test number starting with 37.
        type(number, "378282246310005");
        cvv.setError(null);
        cvv.setText("123");
        tapAdd(activity);
        assertEquals(activity.getString(R.string.error_invalid_cv2), cvv.getError());

        cvv.setText("1234");
        EditText postcode = field(activity, R.id.add_cc_address_postal_code);
        // Four digits are refused where the five-digit 10001 of the first test went through.
        postcode.setText("1000");
        tapAdd(activity);
        assertEquals(activity.getString(R.string.error_invalid_postcode), postcode.getError());

        // None of the refused attempts reached the server.
        assertTrue(server.cards.isEmpty());
    }

    @Test
    public void serverFailureShowsItsMessageAndNoServerAConnectionError() throws Exception {
        TaxiPro activity = launch();
        fillForm(activity, "4111111111111111", "123");

        // The handler runs on the HTTP server's own thread, and the test changes the answer
        // between adds, so the body is shared through an AtomicReference.
        AtomicReference<String> answer = new AtomicReference<>("{\"Success\":false,\"Message\":\"Card declined\"}");
        // Port 0 lets the system pick a free loopback port, read back below through getAddress.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets status 200 with the current body, so the appended endpoint name does not
        // matter.
        failing.createContext("/", exchange -> {
            byte[] body = answer.get().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        failing.start();
        try {
            TaxiProApp.getConfig().SERVER_ADDRESS = "http://127.0.0.1:" + failing.getAddress().getPort() + "/";
            assertEquals("Card declined", alertAfterAdding(activity));

            // A success with card id 0 still counts as not added.
            answer.set("{\"Success\":true,\"Result\":{\"CreditCardId\":0}}");
            assertEquals(activity.getString(R.string.warning_credit_card_not_added), alertAfterAdding(activity));
        } finally {
            failing.stop(0);
        }

        int closedPort;
        // The socket is closed on leaving the block, so nothing listens on that port and the
        // connection is refused, leaving Communicator a null response.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        TaxiProApp.getConfig().SERVER_ADDRESS = "http://127.0.0.1:" + closedPort + "/";
        assertEquals(activity.getString(R.string.error_connection), alertAfterAdding(activity));
        // None of the three failures ends the card step.
        assertNotNull(activity.getFragmentManager().findFragmentByTag(CcFragment.TAG));
    }

    /**
     * Taps add, waits for the request to finish and returns the text of the newest alert.
     */
    private static String alertAfterAdding(TaxiPro activity) {
        tapAdd(activity);
        awaitProgressDialogDismissed();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(alert).getMessage().toString();
    }

    /**
     * Id 1 with a Visa number; only the expiry changes between calls.
     */
    private static JsonObject storedCard(int month, int year) {
        JsonObject card = new JsonObject();
        card.addProperty("Id", 1);
        card.addProperty("CreditCardNumber", "4111111111111111");
        card.addProperty("ExpirationMonth", month);
        card.addProperty("ExpirationYear", year);
        return card;
    }
}
