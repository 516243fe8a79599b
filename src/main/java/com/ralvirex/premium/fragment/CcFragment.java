/*
 * Opens the credit card step: on first creation it either starts the payment SDK's card
 * registration or adds the add-card inlay, and proceed later returns the app to MAIN and removes
 * the step. Being created sets the app state to CREDIT_CARD, which AppStateTest shows hides the
 * main views and shows the overlay.
 */
package com.ralvirex.premium.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premium.R;
import com.ralvirex.premium.TaxiPro;
import com.ralvirex.premium.TaxiProApp;
import com.ralvirex.premium.util.AppStateController.AppState;

/**
 * The credit card step: holds the add-card inlay, or with the payment SDK enabled starts its card
 * registration instead, and removes itself once a card is added.
 */
public class CcFragment extends Fragment {
    public static final String TAG = "CcFragment";
    /**
     * TaxiPro.onActivityResult looks the inlay up by this tag to hand it card scans.
     */
    public static final String INLAY_TAG = "CcFragmentInlay";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TaxiPro) getActivity()).getAppStateController().setAppState(AppState.CREDIT_CARD);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cc, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With saved state the child inlay is restored by the fragment manager, and registration
        // is not started again.
        if (savedInstanceState == null && TaxiProApp.getConfig().JUDO_PAY_ENABLED) {
            ((TaxiPro) getActivity()).getCreditCardHelper().startJudoRegisterCard(getActivity());
        } else if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.cc_inlay_container, new CcFragmentInlayAddCard(), INLAY_TAG)
                    .commit();
        }
    }

    /**
     * Ends the credit card step.
     */
    public void proceed() {
        ((TaxiPro) getActivity()).getAppStateController().setAppState(AppState.MAIN);
        // After removal TaxiPro finds no fragment under TAG, so a later launch check may add a
        // fresh one.
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}
