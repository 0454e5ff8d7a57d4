/*
 * Handles the response to a first-page event list request and writes straight into
 * EventCenterActivity's shared fields. On success it replaces the event list, then either creates
 * the adapter or refreshes the existing one, and hides the no-network view. On a result other than
 * 1, or on an error, it shows that view instead. Every path hides the loading view, stops the
 * swipe spinner and clears the refreshing flag that the refresh and retry listeners set.
 */
package com.pelrinor.assistant2;

import android.view.View;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10005ListRes;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.util.ProtocolConverter;

class EventListCallback extends ApiRequest<P10005ListRes> {
    final EventCenterActivity activity;

    EventListCallback(EventCenterActivity eventCenterActivity, Request request) {
        super(request);
        this.activity = eventCenterActivity;
    }

    @Override
    public void onSuccess(P10005ListRes response) {
        this.activity.loadingView.setVisibility(View.GONE);
        if (response.getResult() == 1) {
            // Once the list exists it is cleared and refilled rather than replaced, so the same
            // list object stays in place for anything that already holds it.
            if (this.activity.events == null) {
                this.activity.events = ProtocolConverter.toNewsItems(response);
            } else {
                this.activity.events.clear();
                this.activity.events.addAll(ProtocolConverter.toNewsItems(response));
            }
            this.activity.hasMore = response.canGetMore();
            // The first successful load creates the adapter and sets up pull-to-refresh. Later
            // loads only update the loading footer and notify the adapter.
            if (this.activity.adapter == null) {
                this.activity.initAdapter();
                this.activity.adapter.setShowLoading(this.activity.hasMore);
                this.activity.initRefresh();
            } else {
                this.activity.adapter.setShowLoading(this.activity.hasMore);
                this.activity.adapter.notifyDataSetChanged();
            }
            if (this.activity.swipeRefreshLayout.isRefreshing()) {
                this.activity.swipeRefreshLayout.setRefreshing(false);
            }
            this.activity.setNoNetworkVisible(false);
        } else {
            this.activity.setNoNetworkVisible(true);
        }
        // This is repeated outside the branches so the spinner also stops on the failure path.
        this.activity.swipeRefreshLayout.setRefreshing(false);
        this.activity.refreshing = false;
    }

    @Override
    public void onError(Exception e) {
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.setNoNetworkVisible(true);
        this.activity.swipeRefreshLayout.setRefreshing(false);
        this.activity.refreshing = false;
    }
}
