/*
 * Caches the user's default card and runs card registration through the card SDK.
 * doDefaultCreditCardRequest fetches the default card from the server and fills the cached id,
 * number and checked flag, which invalidate clears. For registration, initialiseJudo configures
 * the SDK and startJudoRegisterCard opens its screen for a result. The host activity hands that
 * result to processJudoRegisterCardResult, which sends the card token to the server and, on
 * success, caches the id and last four digits and calls the listener. checkLuhn is a standalone
 * checksum over a digit array.
 */
package com.ralvirex.premium.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ralvirex.premium.R;
import com.ralvirex.premium.TaxiPro;
import com.ralvirex.premium.TaxiProApp;
import com.ralvirex.premium.taxipro.model.entities.Action;
import com.ralvirex.premium.taxipro.model.entities.CreditCard;
import com.ralvirex.premium.taxipro.model.requests.AddCreditCardJudoRequest;
import com.ralvirex.premium.taxipro.model.requests.DefaultCreditCardRequest;
import com.ralvirex.premium.taxipro.model.respsonses.AddCreditCardJudoResponse;
import com.ralvirex.premium.taxipro.model.respsonses.BaseResponse;
import com.ralvirex.premium.taxipro.model.respsonses.DefaultCreditCardResponse;
import com.ralvirex.premium.taxipro.model.respsonses.results.AddCreditCardResult;
import com.talrono.android.api.data.CardToken;
import com.talrono.android.api.data.Consumer;
import com.talrono.android.api.data.Receipt;
import com.talrono.android.library.JudoSDKManager;

/**
 * Holds the default card id, number and checked flag, and wraps card registration through the
 * TalroNo SDK.
 */
public class CreditCardHelper {
    /**
     * Becomes true once a default-card request succeeds, even when the server returned no valid
     * card; invalidate resets it.
     */
    private boolean checked;
    private int creditCardId;
    /**
     * Holds the number the server returned, or only the last four digits after a registration; it
     * is empty after invalidate and null before any value is set.
     */
    private String creditCardNumber;
    /**
     * This is called without a null check on a successful registration, so it must be set before
     * processJudoRegisterCardResult can see a success.
     */
    private OnJudoCardAddedListener judoCardAddedListener;
    /**
     * Request code for startActivityForResult; the host activity matches it and forwards
     * resultCode and data to processJudoRegisterCardResult.
     */
    public static final int ACTION_CARD_ADD = 201;

    public enum CreditCardTypes {
        VISA, MC, UKE, MCDEBIT, DELTA, AMEX, DC, JCB, MAESTRO, UNKNOWN
    }

    public void setOnJudoCardAddedListener(OnJudoCardAddedListener l) {
        judoCardAddedListener = l;
    }

    /**
     * The callback dismisses the progress dialog first and then runs r on both success and
     * failure, so r must not assume a card was found; r may be null.
     */
    public void doDefaultCreditCardRequest(final Runnable r) {
        DefaultCreditCardRequest getCC = new DefaultCreditCardRequest();
        TaxiProApp.getCommunicator().makeRequest(getCC, new Action<BaseResponse>() {
            public void run(BaseResponse value) {
                TaxiPro.dismissProgressDialog();
                if (value != null && value.isSuccess()) {
                    checked = true;
                    // The cast relies on the communicator answering this request type with a
                    // DefaultCreditCardResponse.
                    DefaultCreditCardResponse response = (DefaultCreditCardResponse) value;
                    CreditCard card = response.getResult().getCreditCard();
                    // A missing or invalid card leaves the previous id and number in place.
                    if (card != null && card.isValid()) {
                        creditCardId = card.getId();
                        creditCardNumber = card.getNumber();
                    }
                } else {
                    // Both a null and an unsuccessful response reach this call.
                    TaxiPro.handleServerError(value);
                }

                if (r != null)
                    r.run();
            }
        });
    }

    public int getCreditCardId() {
        return creditCardId;
    }

    public void setCreditCardId(int creditCardId) {
        this.creditCardId = creditCardId;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


    public void invalidate() {
        creditCardId = 0;
        creditCardNumber = "";
        checked = false;
    }

    /**
     * Walking from the last digit, every second digit is doubled and reduced by 9 if above 9, and
     * the total must be a multiple of 10. For {1, 8}, the 8 stays, the 1 doubles to 2, and the sum
     * is 10, so the result is true. Each entry must be 0 to 9; an empty array sums to 0 and
     * passes.
     */
    public boolean checkLuhn(int[] digits) {
        int sum;

        sum = 0;
        for (int i = 0, len = digits.length; i < len; i++) {
            int temp;

            temp = digits[len - i - 1];
            if (i % 2 == 1) temp *= 2;
            if (temp > 9) temp -= 9;
            sum += temp;
        }
        return (sum % 10 == 0);
    }

    /**
     * The key, the secret and the sandbox switch all come from the app config.
     */
    public void initialiseJudo(Context context) {
        if (!TaxiProApp.getConfig().JUDO_PAY_ENABLED)
            return;

        String api_token = TaxiProApp.getConfig().JUDO_TOKEN;
        String api_secret = TaxiProApp.getConfig().JUDO_SECRET;
        boolean sandbox_mode = TaxiProApp.getConfig().JUDO_SANDBOX;

        // Initialize the SDK before using anything from it.
        JudoSDKManager.setKeyAndSecret(context, api_token, api_secret);

        // Outside sandbox mode the SDK is switched to production.
        if (!sandbox_mode)
            JudoSDKManager.setProductionMode(context);
    }

    /**
     * Reads the profile from the current session, so the session must hold one. The result returns
     * to the activity under ACTION_CARD_ADD.
     */
    public void startJudoRegisterCard(Activity context) {
        // The user's profile name is used as the customer reference
        String customerRef = TaxiProApp.getSession().PROFILE.getUsername();
        Consumer consumer = new Consumer(customerRef);

        // Create an intent using the JudoSDKManager helper class.
        // This will allow the user to register a card
        Intent intent = JudoSDKManager.registerCard(context, consumer);

        // Launch the card registration screen
        context.startActivityForResult(intent, ACTION_CARD_ADD);
    }

    /**
     * Only RESULT_OK and code 2 are handled; any other result code, such as a cancel, does
     * nothing. data must be non-null for both handled codes.
     */
    public void processJudoRegisterCardResult(final Context context, final int resultCode, Intent data) {
        switch (resultCode) {

            // Card registration successful
            case Activity.RESULT_OK:
                Receipt receipt = data.getParcelableExtra("TalroNo-receipt");

                // Now that the card is registered,
                // we can use the created receipt to create a consumer
                // object and a cardToken object.
                Consumer consumer = receipt.getConsumer();
                final CardToken cardToken = receipt.getCardToken();
                String endDate = cardToken.getEndDate();
                // The end date is read as MMYY: the first two characters give the month and the
                // rest is added to 2000, so 0731 gives month 7 and year 2031.
                final int expirationMonth = Integer.parseInt(endDate.substring(0, 2));
                final int expirationYear = Integer.parseInt(endDate.substring(2)) + 2000;

                AddCreditCardJudoRequest addCardRequest = new AddCreditCardJudoRequest();
                addCardRequest.setCreditCardToken(cardToken.getCardToken());
                addCardRequest.setConsumerToken(consumer.getConsumerToken());
                // Only the last four digits are sent, and later cached, never the full number.
                addCardRequest.setCreditCardNumber(cardToken.getCardLastFour());
                addCardRequest.setJudoType(String.valueOf(cardToken.getCardType()));
                addCardRequest.setExpirationMonth(expirationMonth);
                addCardRequest.setExpirationYear(expirationYear);
                // Fields the SDK does not supply are sent as empty strings.
                addCardRequest.setDescription("");
                addCardRequest.setPostcode("");
                addCardRequest.setCreatedAt("");
                addCardRequest.setCurrency("");

                TaxiProApp.getCommunicator().makeRequest(addCardRequest, new Action<BaseResponse>() {
                    @Override
                    public void run(BaseResponse value) {
                        // On success, checked is left unchanged; on failure, only a toast is
                        // shown, with no server-error handling and no listener call.
                        if (value != null && value.isSuccess() ) {
                            final AddCreditCardJudoResponse response = (AddCreditCardJudoResponse) value;
                            AddCreditCardResult result = response.getResult();
                            setCreditCardId(result.getCreditCardId());
                            setCreditCardNumber(cardToken.getCardLastFour());
                            judoCardAddedListener.onJudoCardAdded();
                        } else {
                            Toast.makeText(context, R.string.warning_credit_card_not_added, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                break;

            // Card registration failed with an error
            case 2:
                // The error is returned in the result data.
                JudoSDKManager.JudoError error = data.getParcelableExtra("ERROR_THROWABLE");

                // This is the same warning as for a failed server save, so the user sees one
                // message for either failure.
                Toast.makeText(context, R.string.warning_credit_card_not_added, Toast.LENGTH_SHORT).show();

                break;

        }
    }

    /**
     * Notified once the server has accepted a registered card and its id and last four digits are
     * cached.
     */
    public interface OnJudoCardAddedListener {
        void onJudoCardAdded();
    }

}
