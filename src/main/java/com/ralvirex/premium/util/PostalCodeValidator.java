package com.ralvirex.premium.util;

/**
 * Checks a postal code against the format of a country named as in supported_avs_country_list.
 * A country without a known format accepts any code.
 */
public class PostalCodeValidator {
    private static final String UK_POSTCODE = "^[A-Z]{1,2}[0-9][A-Z0-9]? ?[0-9][A-Z]{2}$";
    private static final String US_ZIP = "^[0-9]{5}(-[0-9]{4})?$";
    private static final String CANADA_POSTCODE = "^[A-Z][0-9][A-Z] ?[0-9][A-Z][0-9]$";

    public static boolean validatePostalCode(String postalCode, String country) {
        String code = postalCode.trim().toUpperCase();
        switch (country) {
            case "United Kingdom":
                return code.matches(UK_POSTCODE);
            case "United States":
                return code.matches(US_ZIP);
            case "Canada":
                return code.matches(CANADA_POSTCODE);
            default:
                return true;
        }
    }
}
