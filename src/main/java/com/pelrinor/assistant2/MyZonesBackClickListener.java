package com.pelrinor.assistant2;

import android.view.View;

/**
 * Back button click listener for my zones screen.
 */
class MyZonesBackClickListener implements View.OnClickListener {

    final MyZonesActivity activity;

    MyZonesBackClickListener(MyZonesActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the zones screen and returns to the screen that opened it.
     */
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
