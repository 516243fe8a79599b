/*
 * Read from the CreditCardId key; stays 0 when absent.
 */
package com.ralvirex.premium.taxipro.model.respsonses.results;

public class AddCreditCardResult {
    private int creditCardId;

    public int getCreditCardId() {
        return creditCardId;
    }
}
