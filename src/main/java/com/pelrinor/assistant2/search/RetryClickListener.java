/*
 * Retries the first-page load from StrategyFragment's no-network view. Unless a load is already
 * running, it sets refreshing, swaps the error view for the loading view and calls loadFirstPage.
 */
package com.pelrinor.assistant2.search;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final StrategyFragment fragment;

    RetryClickListener(StrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.refreshing) {
            fragment.refreshing = true;
            fragment.noNetworkView.setVisibility(View.GONE);
            fragment.loadingView.setVisibility(View.VISIBLE);
            fragment.loadFirstPage();
        }
    }
}
