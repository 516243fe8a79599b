package com.ralvirex.premium.fragment;

import android.app.Fragment;

/**
 * Base of the inlays that the credit card step shows as its child fragment.
 */
public abstract class CcFragmentInlay extends Fragment {
    public CcFragment getParentInstance() {
        return (CcFragment) getParentFragment();
    }
}
