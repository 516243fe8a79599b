package com.ralvirex.premium.taxipro.model.requests;

import com.ralvirex.premium.taxipro.model.respsonses.BaseResponse;

/**
 * A request to the taxi server. Its fields are sent as JSON to its endpoint, and the answer is
 * read into its response class.
 */
public abstract class BaseRequest {
    public abstract String getEndpoint();

    public abstract Class<? extends BaseResponse> getResponseClass();
}
