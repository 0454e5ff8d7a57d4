/*
 * Handles the banner list reply and sets ThisApplication.bannerLoaded to true once the request
 * ends, whether it succeeds or fails. Only a success with result 1 also caches the response.
 */
package com.pelrinor.assistant2;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10007FocusImageRes;
import com.pelrinor.assistant2.protocol.Request;

/**
 * Banner list API request callback.
 */
class BannerCallback extends ApiRequest<P10007FocusImageRes> {

    final ThisApplication application;

    BannerCallback(ThisApplication application, Request request) {
        super(request);
        this.application = application;
    }

    @Override
    public void onSuccess(P10007FocusImageRes response) {
        if (response.getResult() == 1) {
            // Caching runs on a new thread, so this callback returns without waiting for the
            // write.
            new Thread(new BannerCacheRunnable(this, response)).start();
        }
        application.bannerLoaded = true;
    }

    @Override
    public void onError(Exception ex) {
        application.bannerLoaded = true;
    }
}
