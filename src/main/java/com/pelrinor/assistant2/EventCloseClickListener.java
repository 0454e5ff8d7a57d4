/*
 * Click handler that closes the event center screen by finishing the activity it was built with.
 */
package com.pelrinor.assistant2;

import android.view.View;

class EventCloseClickListener implements android.view.View.OnClickListener {
    final EventCenterActivity activity;

    EventCloseClickListener(EventCenterActivity eventCenterActivity) {
        this.activity = eventCenterActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
