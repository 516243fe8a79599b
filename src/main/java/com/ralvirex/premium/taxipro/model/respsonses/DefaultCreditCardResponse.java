/*
 * Holds the reply's Result; Gson leaves it null when the reply has no Result key.
 */
package com.ralvirex.premium.taxipro.model.respsonses;

import com.ralvirex.premium.taxipro.model.respsonses.results.DefaultCreditCardResult;

public class DefaultCreditCardResponse extends BaseResponse {
    private DefaultCreditCardResult result;

    public DefaultCreditCardResult getResult() {
        return result;
    }
}
