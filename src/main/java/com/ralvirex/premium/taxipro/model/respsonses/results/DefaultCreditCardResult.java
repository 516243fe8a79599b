package com.ralvirex.premium.taxipro.model.respsonses.results;

import com.ralvirex.premium.taxipro.model.entities.CreditCard;

/**
 * The default card, or null when the user has none.
 */
public class DefaultCreditCardResult {
    private CreditCard creditCard;

    public CreditCard getCreditCard() {
        return creditCard;
    }
}
