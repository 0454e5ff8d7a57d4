/*
 * Starts a first-page reload on pull-to-refresh. The refreshing flag makes further pulls and retry
 * taps do nothing until ListRequestCallback clears it.
 */
package com.pelrinor.assistant2.search;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final StrategyFragment fragment;

    RefreshListener(StrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.refreshing) {
            fragment.refreshing = true;
            fragment.loadFirstPage();
        }
    }
}
