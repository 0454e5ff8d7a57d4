/*
 * Caches one image set in the adapter's URL cache, keyed by the response id, when the result is 1,
 * and then redraws the list so rows can use it.
 */
package com.pelrinor.assistant2.search;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10006ImageSetRes;
import com.pelrinor.assistant2.protocol.Request;

class ImageSetCallback2 extends ApiRequest<P10006ImageSetRes> {
    final MainFragment fragment;

    ImageSetCallback2(MainFragment fragment, Request request) {
        super(request);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(P10006ImageSetRes response) {
        if (response.getResult() == 1) {
            // An id already in the cache keeps its first image set; a repeated reply only causes
            // the redraw.
            if (!fragment.adapter.getUrlCache().containsKey(response.getId())) {
                fragment.adapter.getUrlCache().put(response.getId(), response.getImgSet());
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Exception exception) {}
}
