package com.ralvirex.premium.taxipro.model.respsonses;

/**
 * The part every server answer has: whether it succeeded, and a message when it did not.
 */
public class BaseResponse {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
