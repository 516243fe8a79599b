package com.ralvirex.premium;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.ralvirex.premium.fragment.CcFragment;
import com.ralvirex.premium.taxipro.model.respsonses.BaseResponse;
import com.ralvirex.premium.util.CreditCardHelper;

/**
 * The launcher activity. It asks the server for the default card and opens the credit card step
 * when there is none. The static dialog helpers act on the running instance.
 */
public class TaxiPro extends Activity {
    private static TaxiPro instance;

    private CreditCardHelper creditCardHelper;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_taxipro);

        creditCardHelper = new CreditCardHelper();

        showProgressDialog(false);
        creditCardHelper.doDefaultCreditCardRequest(new Runnable() {
            @Override
            public void run() {
                if (creditCardHelper.getCreditCardId() == 0
                        && getFragmentManager().findFragmentByTag(CcFragment.TAG) == null) {
                    getFragmentManager().beginTransaction()
                            .add(R.id.taxipro_fragment_container, new CcFragment(), CcFragment.TAG)
                            .commit();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public CreditCardHelper getCreditCardHelper() {
        return creditCardHelper;
    }

    public static void showProgressDialog(boolean cancelable) {
        if (instance != null) {
            dismissProgressDialog();
            instance.progressDialog = ProgressDialog.show(instance, null, null, true, cancelable);
        }
    }

    public static void dismissProgressDialog() {
        if (instance != null && instance.progressDialog != null) {
            instance.progressDialog.dismiss();
            instance.progressDialog = null;
        }
    }

    public static void showAlert(String message) {
        if (instance != null) {
            new AlertDialog.Builder(instance)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    /**
     * Shows the server's message, or a connection error when there was no answer.
     */
    public static void handleServerError(BaseResponse response) {
        if (instance != null) {
            showAlert(response != null ? response.getMessage() : instance.getString(R.string.error_connection));
        }
    }
}
