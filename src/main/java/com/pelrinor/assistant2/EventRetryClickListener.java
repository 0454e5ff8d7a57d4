/*
 * Retry handler for the event list. Unless a load is already running, it swaps the no-network view
 * for the loading view and reloads the first page.
 */
package com.pelrinor.assistant2;

import android.view.View;

class EventRetryClickListener implements android.view.View.OnClickListener {
    final EventCenterActivity activity;

    EventRetryClickListener(EventCenterActivity eventCenterActivity) {
        this.activity = eventCenterActivity;
    }

    public void onClick(View view) {
        if (!this.activity.refreshing) {
            this.activity.refreshing = true;
            this.activity.noNetworkView.setVisibility(View.GONE);
            this.activity.loadingView.setVisibility(View.VISIBLE);
            this.activity.loadFirstPage();
        }
    }
}
