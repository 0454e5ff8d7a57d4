/*
 * Click handler that closes the strategy screen by finishing the activity it was built with.
 */
package com.pelrinor.assistant2;

import android.view.View;

class StrategyCloseClickListener implements android.view.View.OnClickListener {
    final ZoneStrategyActivity activity;

    StrategyCloseClickListener(ZoneStrategyActivity zoneStrategyActivity) {
        this.activity = zoneStrategyActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
