package com.pelrinor.assistant2.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Starts StrategyFragment.loadNextPage from scrolling. It fires when the list moves downward and
 * the last visible row is within four of the end, but only if hasMore is set and no page load is
 * running.
 */
class ListScrollListener extends RecyclerView.OnScrollListener {
    final LinearLayoutManager layoutManager;
    final StrategyFragment fragment;

    ListScrollListener(StrategyFragment fragment, LinearLayoutManager layoutManager) {
        super();
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Load the next page when scrolling down near the end of the list
        if ((layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 4) && dy > 0) {
            if (fragment.hasMore && !fragment.loadingMore) {
                // The flag is set before the call so repeated scroll events do not send
                // overlapping requests; MoreRequestCallback clears it.
                fragment.loadingMore = true;
                fragment.loadNextPage();
            }
        }
    }
}
