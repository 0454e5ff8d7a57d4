package com.pelrinor.assistant2;

import android.view.View;

class StrategyRetryClickListener implements android.view.View.OnClickListener {
    final ZoneStrategyActivity activity;

    StrategyRetryClickListener(ZoneStrategyActivity zoneStrategyActivity) {
        this.activity = zoneStrategyActivity;
    }

    public void onClick(View view) {
        if (!this.activity.requested) {
            this.activity.requested = true;
            this.activity.noNetworkView.setVisibility(8);
            this.activity.loadingView.setVisibility(0);
            this.activity.requestCategories();
        }
    }
}
