package com.ralvirex.premium.taxipro.model.entities;

import java.util.Calendar;

/**
 * A card as the server describes it, with a masked number.
 */
public class CreditCard {
    private int id;
    private String number;
    private int expirationMonth;
    private int expirationYear;

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    /**
     * The card has an id and its expiry month is not past; a card is valid through its expiry
     * month.
     */
    public boolean isValid() {
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH) + 1; // Calendar months are zero-based
        return id != 0 && (expirationYear > currentYear || (expirationYear == currentYear && expirationMonth >= currentMonth));
    }
}
