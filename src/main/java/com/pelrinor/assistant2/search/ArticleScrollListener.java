/*
 * Starts MainFragment.loadMore from scrolling. It fires when the list moves downward and the last
 * visible row is within four of the end, but only if hasMore is set and no load is pending.
 */
package com.pelrinor.assistant2.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ArticleScrollListener extends RecyclerView.OnScrollListener {
    final LinearLayoutManager layoutManager;
    final MainFragment fragment;

    ArticleScrollListener(MainFragment fragment, LinearLayoutManager layoutManager) {
        super();
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Load more articles when scrolling down near the end of the list
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 4 && dy > 0) {
            if (fragment.hasMore && !fragment.hasPendingLoad) {
                // Setting the flag before loadMore stops the many scroll events that follow from
                // sending duplicate requests; ArticleCallback clears it.
                fragment.hasPendingLoad = true;
                fragment.loadMore();
            }
        }
    }
}
