/*
 * Pull-to-refresh handler that reloads the first event page. It uses the activity's refreshing
 * flag to ignore gestures while a load is running; EventListCallback clears that flag.
 */
package com.pelrinor.assistant2;

class EventRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    final EventCenterActivity activity;

    EventRefreshListener(EventCenterActivity eventCenterActivity) {
        this.activity = eventCenterActivity;
    }

    @Override
    public void onRefresh() {
        if (!this.activity.refreshing) {
            this.activity.refreshing = true;
            this.activity.loadFirstPage();
        }
    }
}
