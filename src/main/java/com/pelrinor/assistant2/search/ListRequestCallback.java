/*
 * Handles the first-page load for StrategyFragment. On a result of 1 it replaces the articles and
 * updates hasMore. On the first load it builds the adapter and the RecyclerView; after that it
 * refreshes the existing adapter. Then the no-network view is hidden. A failed result or an error
 * shows the no-network view instead. The loading view is hidden first on both paths.
 */
package com.pelrinor.assistant2.search;

import android.view.View;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10005ListRes;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.util.ProtocolConverter;

class ListRequestCallback extends ApiRequest<P10005ListRes> {
    final StrategyFragment fragment;

    ListRequestCallback(StrategyFragment fragment, Request request) {
        super(request);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(P10005ListRes response) {
        fragment.loadingView.setVisibility(View.GONE);
        if (response.getResult() == 1) {
            // articles is null only before the first successful load. After that, the same list
            // object is cleared and refilled, so the list given to the adapter in initAdapter
            // stays the one being updated.
            if (fragment.articles == null) {
                fragment.articles = ProtocolConverter.toNewsItems(response);
            } else {
                fragment.articles.clear();
                fragment.articles.addAll(ProtocolConverter.toNewsItems(response));
            }
            fragment.hasMore = response.canGetMore();
            if (fragment.adapter == null) {
                fragment.initAdapter();
                // The footer is set only after initAdapter, because before that call the adapter
                // is still null.
                fragment.adapter.setShowLoading(fragment.hasMore);
                fragment.initRecyclerView();
            } else {
                fragment.adapter.setShowLoading(fragment.hasMore);
                fragment.adapter.notifyDataSetChanged();
            }
            if (fragment.refreshLayout.isRefreshing()) {
                fragment.refreshLayout.setRefreshing(false);
            }
            // A successful reply also hides an error view left by an earlier failure.
            fragment.showNoNetwork(false);
        } else {
            fragment.showNoNetwork(true);
        }
        // The spinner stops and the flag is cleared on every outcome,
        // so refresh and retry can work again.
        fragment.refreshLayout.setRefreshing(false);
        fragment.refreshing = false;
    }

    @Override
    public void onError(Exception exception) {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.showNoNetwork(true);
        fragment.refreshLayout.setRefreshing(false);
        fragment.refreshing = false;
    }
}
