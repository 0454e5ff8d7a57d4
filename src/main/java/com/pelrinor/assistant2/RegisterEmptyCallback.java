package com.pelrinor.assistant2;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.protocol.Response;

/**
 * Empty callback for registration API request.
 */
class RegisterEmptyCallback extends ApiRequest<Response> {

    final RegisterActivity activity;

    RegisterEmptyCallback(RegisterActivity activity, Request request) {
        super(request);
        this.activity = activity;
    }

    /**
     * Ignores both outcomes; unlike RegisterResultCallback, it never resets the activity's
     * submitting flag.
     */
    @Override
    public void onSuccess(Response response) {
        //do nothing
    }

    @Override
    public void onError(Exception ex) {
        //do nothing
    }
}
