/*
 * Starts the app: sets up the card helper and the state controller, shows a progress dialog while
 * the server is asked for the default card, and adds the credit card step when no card id came
 * back. The step ends through the payment SDK listener, or through the add-card inlay, which
 * onActivityResult feeds with card scans. The static dialog helpers reach the live activity
 * through instance, so they do nothing before onCreate or after onDestroy. AppStateController
 * drives the IAppStateChanger methods, most of which show or hide one view.
 */
package com.ralvirex.premium;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvirex.premium.fragment.CcFragment;
import com.ralvirex.premium.fragment.CcFragmentInlayAddCard;
import com.ralvirex.premium.taxipro.model.respsonses.BaseResponse;
import com.ralvirex.premium.util.AppStateController;
import com.ralvirex.premium.util.AppStateController.AppState;
import com.ralvirex.premium.util.CreditCardHelper;
import com.ralvirex.premium.util.IAppStateChanger;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

/**
 * The launcher activity. It asks the server for the default card and opens the credit card step
 * when there is none. The static dialog helpers act on the running instance. As the
 * IAppStateChanger it shows or hides each feature's view.
 */
public class TaxiPro extends Activity implements IAppStateChanger {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the activity being
     * destroyed, so a newer activity created first keeps its dialogs.
     */
    private static TaxiPro instance;

    private CreditCardHelper creditCardHelper;
    private ProgressDialog progressDialog;
    private AppStateController appStateController;
    /** Kept for the bookings list, which polls faster while set; no such list is in this code. */
    private boolean fasterGetBookings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before showProgressDialog below, which does nothing while instance is null.
        instance = this;
        setContentView(R.layout.activity_taxipro);

        creditCardHelper = new CreditCardHelper();
        creditCardHelper.initialiseJudo(this);
        // With the payment SDK, no inlay calls proceed, so this listener ends the card step once
        // the helper reports the card added.
        creditCardHelper.setOnJudoCardAddedListener(new CreditCardHelper.OnJudoCardAddedListener() {
            @Override
            public void onJudoCardAdded() {
                findCcFragment().proceed();
            }
        });
        // Starts in MAIN; CcFragment switches to CREDIT_CARD when it is created.
        appStateController = new AppStateController(this, AppState.MAIN);

        // Not cancelable, so the user cannot skip the wait for the default card.
        showProgressDialog(false);
        creditCardHelper.doDefaultCreditCardRequest(new Runnable() {
            @Override
            public void run() {
                // An id of 0 means no usable card; AddCardTest shows an expired default card ends
                // here too. The tag check stops a second card step when one was already restored
                // with the activity.
                if (creditCardHelper.getCreditCardId() == 0 && findCcFragment() == null) {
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
        // Leaves instance alone if another TaxiPro has already replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Hands a card scan to the add-card inlay, and the payment SDK's card registration to the
     * helper.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan counts only when it succeeded and carries its result extra.
        if (requestCode == CcFragmentInlayAddCard.CC_SCAN_REQUEST_CODE && resultCode == RESULT_OK
                && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            // The inlay lives in CcFragment's child fragment manager, under the tag CcFragment
            // gave it.
            CcFragmentInlayAddCard inlay = (CcFragmentInlayAddCard) findCcFragment().getChildFragmentManager()
                    .findFragmentByTag(CcFragment.INLAY_TAG);
            inlay.onCcCardScanComplete((CreditCard) data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT));
        } else if (requestCode == CreditCardHelper.ACTION_CARD_ADD) {
            // Every result code is passed on, so the helper decides what a cancel or failure
            // means.
            creditCardHelper.processJudoRegisterCardResult(this, resultCode, data);
        }
    }

    private CcFragment findCcFragment() {
        return (CcFragment) getFragmentManager().findFragmentByTag(CcFragment.TAG);
    }

    public CreditCardHelper getCreditCardHelper() {
        return creditCardHelper;
    }

    public AppStateController getAppStateController() {
        return appStateController;
    }

    public static void showProgressDialog(boolean cancelable) {
        if (instance != null) {
            // Dismisses the previous dialog first, so at most one is held in progressDialog.
            dismissProgressDialog();
            // No title or message, indeterminate.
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
            // A null response is what Communicator hands back when the server could not be reached
            // or its answer could not be parsed.
            showAlert(response != null ? response.getMessage() : instance.getString(R.string.error_connection));
        }
    }

    private void setShown(int id, boolean state) {
        // GONE rather than INVISIBLE, so hidden views give up their layout space.
        findViewById(id).setVisibility(state ? View.VISIBLE : View.GONE);
    }

    /**
     * Posted, since the controller's constructor calls this before appStateController is set.
     */
    @Override
    public void showActionBarButton() {
        findViewById(R.id.app_action_bar_button).post(new Runnable() {
            @Override
            public void run() {
                setShown(R.id.app_action_bar_button, appStateController.getEnabledFeatures().ShowActionBarButton);
            }
        });
    }

    @Override
    public void showEditAddress(boolean state) {
        setShown(R.id.app_edit_address, state);
    }

    @Override
    public void showTrackingItems(boolean state) {
        setShown(R.id.app_tracking_items, state);
    }

    @Override
    public void showOverlay(boolean state) {
        setShown(R.id.app_overlay, state);
    }

    @Override
    public void showMarker(boolean state) {
        setShown(R.id.app_marker, state);
    }

    @Override
    public void showCoverage(boolean state) {
        setShown(R.id.app_coverage, state);
    }

    @Override
    public void showTaxis(boolean state) {
        setShown(R.id.app_taxis, state);
    }

    @Override
    public void showFooterButton(boolean state) {
        setShown(R.id.app_footer_button, state);
    }

    @Override
    public void showBookingNotification(boolean state) {
        setShown(R.id.app_booking_notification, state);
    }

    @Override
    public void enableNavigationMenu(boolean state) {
        // The menu stays visible and only stops taking input.
        findViewById(R.id.app_navigation_menu).setEnabled(state);
    }

    @Override
    public void enableFasterGetBookings(boolean state) {
        // Only stored; no view changes here.
        fasterGetBookings = state;
    }

    @Override
    public void showFlightsFAB(boolean state) {
        setShown(R.id.app_flights_button, state);
    }
}
