/*
 * Carries the card typed into the add-card form to the server's AddCreditCard endpoint. Gson names
 * each key after the field, not the setter: setCVCCode fills cvcCode, sent as CvcCode, and
 * postCode goes out as PostCode, the key AddCardTest checks. AddCardTest also shows the server
 * receiving the full card number, LastName and a four-digit ExpirationYear such as 2030.
 */
package com.ralvirex.premium.taxipro.model.requests;

import com.ralvirex.premium.taxipro.model.respsonses.AddCreditCardResponse;
import com.ralvirex.premium.taxipro.model.respsonses.BaseResponse;

/**
 * Registers a card typed into the form, with its address for verification.
 */
public class AddCreditCardRequest extends BaseRequest {
    private String creditCardType;
    private String creditCardNumber;
    private String firstName;
    private String lastName;
    private int expirationMonth;
    private int expirationYear;
    private String cvcCode;
    private String address1;
    private String address2;
    private String city;
    private String postCode;
    private String description;

    /**
     * Appended to the server address to form the POST path.
     */
    @Override
    public String getEndpoint() {
        return "AddCreditCard";
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        // Its Result carries the id the server gave the card; AddCardTest shows an id of 0 draws
        // the not-added warning.
        return AddCreditCardResponse.class;
    }

    public void setCreditCardType(String creditCardType) {
        this.creditCardType = creditCardType;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setExpirationMonth(int expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public void setExpirationYear(int expirationYear) {
        this.expirationYear = expirationYear;
    }

    public void setCVCCode(String cvcCode) {
        this.cvcCode = cvcCode;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
