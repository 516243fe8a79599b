/*
 * Checks that AppStateController reports through IAppStateChanger only the features whose flags
 * change, using a dynamic proxy that records each call by name. A call with arguments is recorded
 * as "name=firstArgument", so both order and values can be compared. The last test reads every
 * public field of EnabledFeatures by reflection to compare two states.
 */
package com.ralvirex.premium.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvirex.premium.util.AppStateController.AppState;
import com.ralvirex.premium.util.AppStateController.EnabledFeatures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStateControllerTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * When a method takes no arguments, args is null, so the call is recorded by its name alone,
     * as with showActionBarButton.
     */
    private final IAppStateChanger changer = (IAppStateChanger) Proxy.newProxyInstance(
            IAppStateChanger.class.getClassLoader(), new Class<?>[]{IAppStateChanger.class},
            (proxy, method, args) -> calls.add(method.getName() + (args == null ? "" : "=" + args[0])));

    @Test
    public void onlyChangedFlagsCallBackAndTheSameStateCallsNothing() {
        AppStateController controller = new AppStateController(changer, AppState.MAIN);
        // Building the controller alone reports 8 calls, so each test clears the list before it
        // checks anything.
        assertEquals(8, calls.size());

        calls.clear();
        controller.setAppState(AppState.SIMPLE_MAIN);
        // List equality depends on order, so this also fixes the order of the callbacks.
        assertEquals(List.of("showTaxis=false", "showEditAddress=false", "showMarker=false", "showActionBarButton",
                "showFooterButton=false", "showFlightsFAB=false"), calls);

        calls.clear();
        controller.setAppState(AppState.SIMPLE_MAIN);
        // Setting the state it already has changes no flag and reports nothing.
        assertTrue(calls.isEmpty());
    }

    /**
     * The action bar button is reported going from MAIN to TRACKING and from TRACKING to
     * CREDIT_CARD, but nothing at all is reported from CREDIT_CARD to REGISTER.
     */
    @Test
    public void actionBarButtonIsCalledWhileItsOldOrNewValueIsTrue() {
        AppStateController controller = new AppStateController(changer, AppState.MAIN);
        calls.clear();
        controller.setAppState(AppState.TRACKING);
        assertTrue(calls.contains("showActionBarButton"));

        calls.clear();
        controller.setAppState(AppState.CREDIT_CARD);
        assertTrue(calls.contains("showActionBarButton"));

        calls.clear();
        controller.setAppState(AppState.REGISTER);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void simpleDropoffSearchEndsLikeFlightSearch() throws IllegalAccessException {
        AppStateController dropoffSearch = new AppStateController(changer, AppState.SIMPLE_DROPOFF_SEARCH);
        AppStateController flightSearch = new AppStateController(changer, AppState.FLIGHT_SEARCH);
        // getFields returns only public fields. The field name is the assertion message, so a
        // failure names the flag that differs.
        for (Field flag : EnabledFeatures.class.getFields()) {
            assertEquals(flag.getName(), flag.get(flightSearch.getEnabledFeatures()), flag.get(dropoffSearch.getEnabledFeatures()));
        }
        // This makes sure the match is not between two states that both have the overlay off.
        assertTrue(flightSearch.getEnabledFeatures().ShowOverlay);
    }
}
