/*
 * Retry handler for the strategy categories. Unless a request is already pending, it swaps the
 * no-network view for the loading view and requests the categories again.
 */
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
            this.activity.noNetworkView.setVisibility(View.GONE);
            this.activity.loadingView.setVisibility(View.VISIBLE);
            this.activity.requestCategories();
        }
    }
}
