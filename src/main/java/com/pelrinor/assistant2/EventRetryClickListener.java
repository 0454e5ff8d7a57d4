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
            this.activity.noNetworkView.setVisibility(8);
            this.activity.loadingView.setVisibility(0);
            this.activity.loadFirstPage();
        }
    }
}
