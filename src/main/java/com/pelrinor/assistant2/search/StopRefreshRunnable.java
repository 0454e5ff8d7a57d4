/*
 * Posted to the main thread once MainFragment's loads are done and some data exists. It hides the
 * loading layout, stops the refresh spinner and redraws the adapter.
 */
package com.pelrinor.assistant2.search;

import android.view.View;

class StopRefreshRunnable implements Runnable {
    final PostLoadRunnable owner;

    StopRefreshRunnable(PostLoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.loadingLayout.setVisibility(View.GONE);
        owner.fragment.swipeRefreshLayout.setRefreshing(false);
        owner.fragment.adapter.notifyDataSetChanged();
    }
}
