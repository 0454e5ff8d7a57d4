/*
 * Stores the image set returned for one news item in the zone adapter's URL map, keyed by the id
 * carried in the reply, then redraws; errors and non-1 results leave the map unchanged.
 */
package com.pelrinor.assistant2.search;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10006ImageSetRes;
import com.pelrinor.assistant2.protocol.Request;

class ImageSetCallback extends ApiRequest<P10006ImageSetRes> {
    final ZoneItemFragment owner;

    ImageSetCallback(ZoneItemFragment owner, Request request) {
        super(request);
        this.owner = owner;
    }

    @Override
    public void onSuccess(P10006ImageSetRes response) {
        if (response.getResult() == 1) {
            owner.adapter.getImageUrls().put(response.getId(), response.getImgSet());
            owner.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Exception error) {

    }
}
