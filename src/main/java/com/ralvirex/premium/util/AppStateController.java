/*
 * Maps each app screen state to a set of on/off UI features and passes only the changed ones to an
 * IAppStateChanger. The constructor and setAppState both build a fresh EnabledFeatures for the
 * target state in openAppState. doAppStateChanges then compares it against the cached mEnabled and
 * updates each flag before firing its callback. Because the cache starts all false, construction
 * fires callbacks only for flags that are true in the starting state. Callbacks run in the fixed
 * field order of doAppStateChanges, and mAppState already holds the new state while they run.
 */
package com.ralvirex.premium.util;

import com.ralvirex.premium.MARTIN;

public class AppStateController {
    /**
     * Each value resolves to a feature set in openAppState; a value with no case there falls to
     * default and gets every feature off.
     */
    public enum AppState {
        MAIN,
        REGISTER,
        PLACE_BOOKING,
        QUICK_PICK_PICKUP,
        QUICK_PICK_DROPOFF,
        TRACKING,
        CONTACTING_DRIVER,
        MY_BOOKINGS,
        SHOW_COVERAGE,
        CREDIT_CARD,
        JOURNEY_COMPLETE,
        THREE_D_SECURE,
        EDIT_ADDRESS,
        REQUIREMENTS,
        ACCOUNTS,
        SIMPLE_CONFIRM,
        SIMPLE_SEARCH,
        MY_PROFILE,
        SIMPLE_MAIN,
        SIMPLE_DROPOFF,
        SIMPLE_DROPOFF_SEARCH,
        FLIGHT_SEARCH
    }

    /**
     * A plain bag of flags in which every field starts false, so a state's feature set is just the
     * flags its case turns on. As an inner class, each instance belongs to a controller.
     */
    public class EnabledFeatures {
        public boolean ShowTaxis;
        public boolean ShowEditAddress;
        public boolean ShowTrackingItems;
        public boolean ShowOverlay;
        public boolean ShowMarker;
        public boolean ShowCoverageCircles;
        public boolean ShowFooterButton;
        public boolean ShowActionBarButton;
        public boolean ShowBookingNotification;
        public boolean EnableNavigationMenu;
        public boolean EnableFasterGetBookings;
        public boolean ShowFlightsFAB;
    }

    /**
     * The last feature set passed to mAppStateChanger; doAppStateChanges compares against it to
     * decide which callbacks fire.
     */
    private EnabledFeatures mEnabled;
    private AppState mAppState;
    private IAppStateChanger mAppStateChanger;

    public AppStateController(IAppStateChanger app_state_changer,
                              AppState startingState) {
        // The changer is called back from inside this constructor, so it must already accept calls
        // before the controller is returned.
        mAppStateChanger = app_state_changer;
        // A fresh all-false cache means the first comparison reports every flag the starting state
        // turns on. Starting in MAIN, for example, fires eight calls: showTaxis, showEditAddress,
        // showMarker, showActionBarButton, showFooterButton, showBookingNotification,
        // enableNavigationMenu and showFlightsFAB.
        mEnabled = new EnabledFeatures();
        mAppState = startingState;
        EnabledFeatures set_enabled = openAppState(startingState);
        doAppStateChanges(set_enabled);
    }

    public void setAppState(AppState state) {
        // Re-entering the current state is a no-op: nothing is logged and no callback fires, so
        // this cannot be used to push the UI again.
        if (mAppState != state) {
            if (MARTIN.isLogAppStateChanges()) {
                MARTIN.LOG_APP_STATE_CHANGES(state.name());
            }
            // This is set before the callbacks, so getAppState() called from inside a callback
            // already reports the new state. A null state throws NullPointerException.
            mAppState = state;
            EnabledFeatures set_enabled = openAppState(state);
            doAppStateChanges(set_enabled);
        }
    }

    /**
     * Builds the target set from scratch and ignores the current one; flags a case does not set
     * stay false. TRACKING, for example, yields ShowTrackingItems, ShowOverlay and
     * ShowActionBarButton true and the other nine false.
     */
    private EnabledFeatures openAppState(AppState state) {
        EnabledFeatures enable = new EnabledFeatures();
        switch (state) {
            case MAIN:
                enable.ShowTaxis = true;
                enable.ShowEditAddress = true;
                enable.ShowMarker = true;
                enable.ShowActionBarButton = true;
                enable.ShowFooterButton = true;
                enable.EnableNavigationMenu = true;
                enable.ShowBookingNotification = true;
                enable.ShowFlightsFAB = true;
                break;
            case CREDIT_CARD:
                enable.ShowOverlay = true;
                break;
            case REGISTER:
                enable.ShowOverlay = true;
                break;
            case PLACE_BOOKING:
                enable.ShowOverlay = true;
                break;
            case QUICK_PICK_PICKUP:
            case QUICK_PICK_DROPOFF:
                enable.ShowOverlay = true;
                break;
            case MY_BOOKINGS:
                enable.ShowTaxis = true;
                enable.ShowOverlay = true;
                break;
            case ACCOUNTS:
                enable.ShowTaxis = true;
                enable.ShowOverlay = true;
                break;
            case CONTACTING_DRIVER:
                enable.ShowOverlay = true;
                enable.EnableFasterGetBookings = true;
                break;
            case TRACKING:
                enable.ShowTrackingItems = true;
                enable.ShowOverlay = true;
                enable.ShowActionBarButton = true;
                enable.ShowMarker = false;
                break;
            case SHOW_COVERAGE:
                enable.ShowCoverageCircles = true;
                break;
            case JOURNEY_COMPLETE:
                enable.ShowOverlay = true;
                break;
            case THREE_D_SECURE:
                enable.ShowOverlay = true;
                break;
            case EDIT_ADDRESS:
                enable.ShowOverlay = true;
                enable.ShowMarker = false;
                break;
            case REQUIREMENTS:
                enable.ShowOverlay = true;
                break;
            case SIMPLE_CONFIRM:
                enable.EnableNavigationMenu = false;
                break;
            case SIMPLE_SEARCH:
                enable.EnableNavigationMenu = false;
                break;
            case MY_PROFILE:
                enable.ShowOverlay = true;
                break;
            case SIMPLE_MAIN:
                enable.ShowTaxis = false;
                enable.EnableNavigationMenu = true;
                enable.ShowBookingNotification = true;
                break;
            case SIMPLE_DROPOFF:
                enable.ShowOverlay = true;
                break;
            case SIMPLE_DROPOFF_SEARCH:
                enable.ShowOverlay = true;
            case FLIGHT_SEARCH:
                enable.ShowOverlay = true;
                break;
            default:
                break;
        }

        return enable;
    }

    /**
     * For each of the twelve flags that differs, the new value is copied into mEnabled first and
     * the matching changer method is then called with it. Moving MAIN to TRACKING turns off taxis,
     * edit address, marker, footer button, booking notification, navigation menu and flights FAB,
     * and turns on tracking items and overlay. It also calls showActionBarButton.
     */
    private void doAppStateChanges(EnabledFeatures to_enable) {
        if (mEnabled.ShowTaxis != to_enable.ShowTaxis) {
            mEnabled.ShowTaxis = to_enable.ShowTaxis;
            mAppStateChanger.showTaxis(to_enable.ShowTaxis);
        }

        if (mEnabled.ShowEditAddress != to_enable.ShowEditAddress) {
            mEnabled.ShowEditAddress = to_enable.ShowEditAddress;
            mAppStateChanger.showEditAddress(to_enable.ShowEditAddress);
        }

        if (mEnabled.ShowTrackingItems != to_enable.ShowTrackingItems) {
            mEnabled.ShowTrackingItems = to_enable.ShowTrackingItems;
            mAppStateChanger.showTrackingItems(to_enable.ShowTrackingItems);
        }

        if (mEnabled.ShowOverlay != to_enable.ShowOverlay) {
            mEnabled.ShowOverlay = to_enable.ShowOverlay;
            mAppStateChanger.showOverlay(to_enable.ShowOverlay);
        }

        if (mEnabled.ShowMarker != to_enable.ShowMarker) {
            mEnabled.ShowMarker = to_enable.ShowMarker;
            mAppStateChanger.showMarker(to_enable.ShowMarker);
        }

        if (mEnabled.ShowCoverageCircles != to_enable.ShowCoverageCircles) {
            mEnabled.ShowCoverageCircles = to_enable.ShowCoverageCircles;
            mAppStateChanger.showCoverage(to_enable.ShowCoverageCircles);
        }

        // This flag is not compared like the others: the callback fires whenever the new or the
        // old value is true, including while it stays on, and it carries no argument. It is
        // skipped only when both are false.
        if (to_enable.ShowActionBarButton || mEnabled.ShowActionBarButton) {
            mEnabled.ShowActionBarButton = to_enable.ShowActionBarButton;
            mAppStateChanger.showActionBarButton();
        }

        if (mEnabled.ShowFooterButton != to_enable.ShowFooterButton) {
            mEnabled.ShowFooterButton = to_enable.ShowFooterButton;
            mAppStateChanger.showFooterButton(to_enable.ShowFooterButton);
        }

        if (mEnabled.ShowBookingNotification != to_enable.ShowBookingNotification) {
            mEnabled.ShowBookingNotification = to_enable.ShowBookingNotification;
            mAppStateChanger.showBookingNotification(to_enable.ShowBookingNotification);
        }

        if (mEnabled.EnableNavigationMenu != to_enable.EnableNavigationMenu) {
            mEnabled.EnableNavigationMenu = to_enable.EnableNavigationMenu;
            mAppStateChanger.enableNavigationMenu(to_enable.EnableNavigationMenu);
        }

        if (mEnabled.EnableFasterGetBookings != to_enable.EnableFasterGetBookings) {
            mEnabled.EnableFasterGetBookings = to_enable.EnableFasterGetBookings;
            mAppStateChanger.enableFasterGetBookings(to_enable.EnableFasterGetBookings);
        }

        if (mEnabled.ShowFlightsFAB != to_enable.ShowFlightsFAB) {
            mEnabled.ShowFlightsFAB = to_enable.ShowFlightsFAB;
            mAppStateChanger.showFlightsFAB(to_enable.ShowFlightsFAB);
        }
    }

    public boolean getShowTaxis() {
        return mEnabled.ShowTaxis;
    }

    public boolean getShowTrackingItems() {
        return mEnabled.ShowTrackingItems;
    }

    public AppState getAppState() {
        return mAppState;
    }

    /**
     * Returns the cached instance itself, so writes through it change what the next
     * doAppStateChanges compares against without firing any callback.
     */
    public EnabledFeatures getEnabledFeatures() {
        return mEnabled;
    }
}
