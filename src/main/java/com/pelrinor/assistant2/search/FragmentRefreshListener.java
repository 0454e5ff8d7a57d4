/*
 * Starts a full reload on pull-to-refresh, unless one is already running. The four loading flags
 * are set before loadAll, and each section's callback clears its own flag when it ends.
 */
package com.pelrinor.assistant2.search;

import android.support.v4.widget.SwipeRefreshLayout;

class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MainFragment owner;

    FragmentRefreshListener(MainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        if (!owner.isLoading()) {
            owner.bannerLoading = owner.gameLoading = owner.articleJpLoading = owner.articleLoading = true;
            owner.loadAll();
        }
    }
}
