/*
 * Has no fields, so its JSON body is {}; the reply's Result holds the default card, if any.
 */
package com.ralvirex.premium.taxipro.model.requests;

import com.ralvirex.premium.taxipro.model.respsonses.BaseResponse;
import com.ralvirex.premium.taxipro.model.respsonses.DefaultCreditCardResponse;

/**
 * Asks for the user's default card.
 */
public class DefaultCreditCardRequest extends BaseRequest {
    @Override
    public String getEndpoint() {
        return "DefaultCreditCard";
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return DefaultCreditCardResponse.class;
    }
}
