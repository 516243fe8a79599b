/*
 * Carries the Result object whose CreditCardId identifies the newly stored card.
 */
package com.ralvirex.premium.taxipro.model.respsonses;

import com.ralvirex.premium.taxipro.model.respsonses.results.AddCreditCardResult;

public class AddCreditCardResponse extends BaseResponse {
    private AddCreditCardResult result;

    public AddCreditCardResult getResult() {
        return result;
    }
}
