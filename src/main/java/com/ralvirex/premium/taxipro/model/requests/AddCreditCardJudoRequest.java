/*
 * Carries the tokens and card details from the payment SDK's registration to the server's
 * AddCreditCardJudo endpoint. Communicator's Gson writes each field under its upper-camel-case
 * name, so creditCardToken goes out as CreditCardToken and postcode as Postcode. Gson by default
 * leaves out fields still null, while the int expiry fields are always sent, as 0 if never set.
 */
package com.ralvirex.premium.taxipro.model.requests;

import com.ralvirex.premium.taxipro.model.respsonses.AddCreditCardJudoResponse;
import com.ralvirex.premium.taxipro.model.respsonses.BaseResponse;

/**
 * Registers a card that the payment SDK has tokenised.
 */
public class AddCreditCardJudoRequest extends BaseRequest {
    private String creditCardToken;
    private String consumerToken;
    private String creditCardNumber;
    private String judoType;
    private int expirationMonth;
    private int expirationYear;
    private String description;
    private String postcode;
    private String createdAt;
    private String currency;

    @Override
    public String getEndpoint() {
        // Appended to the server address, so it carries no leading slash.
        return "AddCreditCardJudo";
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        // The reply holds the new card's id in the same Result shape as a typed card's.
        return AddCreditCardJudoResponse.class;
    }

    public void setCreditCardToken(String creditCardToken) {
        this.creditCardToken = creditCardToken;
    }

    public void setConsumerToken(String consumerToken) {
        this.consumerToken = consumerToken;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public void setJudoType(String judoType) {
        this.judoType = judoType;
    }

    public void setExpirationMonth(int expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public void setExpirationYear(int expirationYear) {
        this.expirationYear = expirationYear;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
