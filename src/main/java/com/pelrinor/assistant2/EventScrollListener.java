/*
 * Scroll handler that asks the activity for the next event page when the user scrolls down near
 * the end of the list.
 */
package com.pelrinor.assistant2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class EventScrollListener extends RecyclerView.OnScrollListener {
    final EventCenterActivity activity;
    final LinearLayoutManager layoutManager;

    EventScrollListener(EventCenterActivity eventCenterActivity, LinearLayoutManager linearLayoutManager) {
        this.activity = eventCenterActivity;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // This fires when the last visible position is within four of the end. For example, with
        // 20 items, position 16 gives 16 >= 16. It also requires a downward scroll, more pages
        // available and no page load in flight.
        if (this.layoutManager.findLastVisibleItemPosition() >= this.layoutManager.getItemCount() - 4 && dy > 0 && this.activity.hasMore && !this.activity.loading) {
            this.activity.loading = true;
            this.activity.loadNextPage();
        }
    }
}
