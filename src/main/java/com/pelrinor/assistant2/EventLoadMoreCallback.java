/*
 * Handles the response to a next-page event request by appending items to the activity's list and
 * updating whether more pages exist.
 */
package com.pelrinor.assistant2;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10005ListRes;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.util.ProtocolConverter;

class EventLoadMoreCallback extends ApiRequest<P10005ListRes> {
    final EventCenterActivity activity;

    EventLoadMoreCallback(EventCenterActivity eventCenterActivity, Request request) {
        super(request);
        this.activity = eventCenterActivity;
    }

    @Override
    public void onSuccess(P10005ListRes response) {
        if (response.getResult() == 1) {
            this.activity.events.addAll(ProtocolConverter.toNewsItems(response));
            this.activity.hasMore = response.canGetMore();
            this.activity.adapter.setShowLoading(this.activity.hasMore);
            this.activity.adapter.notifyDataSetChanged();
        } else {
            // On failure the request's page counter is stepped back with prePage, so the next
            // scroll asks for the same page again.
            this.activity.listRequest.prePage();
        }
        // Clearing loading lets EventScrollListener start another page fetch.
        this.activity.loading = false;
    }

    @Override
    public void onError(Exception e) {
        this.activity.listRequest.prePage();
        this.activity.loading = false;
    }
}
