/*
 * Receives the UI toggles that AppStateController fires when a feature flag changes;
 * showActionBarButton takes no flag, and the others get the new on/off value.
 */
package com.ralvirex.premium.util;

public interface IAppStateChanger {
    void showActionBarButton();
    void showEditAddress(boolean state);
    void showTrackingItems(boolean state);
    void showOverlay(boolean state);
    void showMarker(boolean state);
    void showCoverage(boolean state);
    void showTaxis(boolean state);
    void showFooterButton(boolean state);
    void showBookingNotification(boolean state);
    void enableNavigationMenu(boolean state);
    void enableFasterGetBookings(boolean state);
    void showFlightsFAB(boolean state);
}
