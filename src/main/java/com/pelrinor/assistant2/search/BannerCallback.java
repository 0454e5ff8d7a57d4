/*
 * Loads MainFragment's banner section. On a result of 1 the response goes to processResponse under
 * "banner", is converted to banner items, stored in bannerList and handed to the adapter.
 * bannerLoading is cleared on every outcome, including errors.
 */
package com.pelrinor.assistant2.search;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10007FocusImageRes;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.util.ProtocolConverter;

class BannerCallback extends ApiRequest<P10007FocusImageRes> {
    final MainFragment fragment;

    BannerCallback(MainFragment fragment, Request request) {
        super(request);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(P10007FocusImageRes response) {
        if (response.getResult() == 1) {
            fragment.processResponse(response, "banner");
            fragment.bannerList = ProtocolConverter.toBannerItems(response);
            fragment.adapter.setBanners(fragment.bannerList);
        }
        fragment.bannerLoading = false;
    }

    @Override
    public void onError(Exception e) {
        fragment.bannerLoading = false;
    }
}
