/*
 * Handles the reply to the zone page's hot-list request: on result 1 it empties the adapter's
 * top-article list, refills it with the converted items and redraws.
 */
package com.pelrinor.assistant2.search;

import com.pelrinor.assistant2.model.ItemInfo;
import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10005ListRes;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.util.ProtocolConverter;

import java.util.ArrayList;

class HotListCallback extends ApiRequest<P10005ListRes> {
    final ZoneItemFragment owner;

    HotListCallback(ZoneItemFragment owner, Request request) {
        super(request);
        this.owner = owner;
    }

    @Override
    public void onSuccess(P10005ListRes response) {
        if (response.getResult() == 1) {
            ArrayList<ItemInfo> items = owner.adapter.getTopArticles();
            items.clear();
            items.addAll(ProtocolConverter.toNewsItems(response));
            owner.adapter.notifyDataSetChanged();
        }
        // Cleared on success, on a non-1 result and on error alike, so the next onCreateView of
        // ZoneItemFragment can send the request again while the top list is still empty.
        owner.hotLoading = false;
    }

    @Override
    public void onError(Exception error) {
        owner.hotLoading = false;
    }
}
