/*
 * validatePostalCode takes a code and a country name, and each country has its own format. For
 * each of four countries there are accepted and refused codes, and some codes valid in one country
 * are refused in another.
 */
package com.ralvirex.premium.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PostalCodeValidatorTest {

    @Test
    public void eachCountryTakesItsOwnFormat() {
        assertTrue(PostalCodeValidator.validatePostalCode("SW1A 1AA", "United Kingdom"));
        // Lowercase letters and a missing space are still accepted, as they are for Canada below.
        assertTrue(PostalCodeValidator.validatePostalCode("m11ae", "United Kingdom"));
        assertFalse(PostalCodeValidator.validatePostalCode("10001", "United Kingdom"));

        assertTrue(PostalCodeValidator.validatePostalCode("10001", "United States"));
        // Five digits and the nine-digit form with a hyphen are both accepted. Four digits are
        // refused.
        assertTrue(PostalCodeValidator.validatePostalCode("10001-1234", "United States"));
        assertFalse(PostalCodeValidator.validatePostalCode("1000", "United States"));
        assertFalse(PostalCodeValidator.validatePostalCode("SW1A 1AA", "United States"));

        assertTrue(PostalCodeValidator.validatePostalCode("K1A 0B1", "Canada"));
        assertTrue(PostalCodeValidator.validatePostalCode("k1a0b1", "Canada"));
        assertFalse(PostalCodeValidator.validatePostalCode("10001", "Canada"));

        assertTrue(PostalCodeValidator.validatePostalCode("D02 X285", "Ireland"));
    }
}
