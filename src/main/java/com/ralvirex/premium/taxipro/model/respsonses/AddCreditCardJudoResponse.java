package com.ralvirex.premium.taxipro.model.respsonses;

/**
 * Answers a tokenised card the same way as a typed one: with the new card's id.
 */
public class AddCreditCardJudoResponse extends AddCreditCardResponse {
}
