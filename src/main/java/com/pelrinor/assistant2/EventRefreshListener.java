package com.pelrinor.assistant2;

class EventRefreshListener implements android.support.v4r20.widget.j {
    final EventCenterActivity activity;

    EventRefreshListener(EventCenterActivity eventCenterActivity) {
        this.activity = eventCenterActivity;
    }

    @Override
    public void a() {
        if (!this.activity.refreshing) {
            this.activity.refreshing = true;
            this.activity.loadFirstPage();
        }
    }
}
