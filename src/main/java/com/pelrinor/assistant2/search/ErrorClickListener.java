/*
 * Retries from MainFragment's no-network view. Unless a load is already running, it marks all four
 * sections as loading, swaps the error layout for the loading layout and calls loadAll.
 */
package com.pelrinor.assistant2.search;

import android.view.View;

class ErrorClickListener implements View.OnClickListener {
    final MainFragment fragment;

    ErrorClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.isLoading()) {
            fragment.bannerLoading = fragment.gameLoading = fragment.articleJpLoading = fragment.articleLoading = true;
            fragment.noNetworkLayout.setVisibility(View.GONE);
            fragment.loadingLayout.setVisibility(View.VISIBLE);
            fragment.loadAll();
        }
    }
}
