/*
 * Appends a further page to StrategyFragment's articles on a result of 1, then updates hasMore,
 * the loading footer and the list. On a failed result or an error it calls prePage on the request,
 * the step back paired with the nextPage call in loadNextPage. loadingMore is cleared on every
 * outcome, so ListScrollListener can ask again.
 */
package com.pelrinor.assistant2.search;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10005ListRes;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.util.ProtocolConverter;

class MoreRequestCallback extends ApiRequest<P10005ListRes> {
    final StrategyFragment fragment;

    MoreRequestCallback(StrategyFragment fragment, Request request) {
        super(request);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(P10005ListRes response) {
        if (response.getResult() == 1) {
            fragment.articles.addAll(ProtocolConverter.toNewsItems(response));
            fragment.hasMore = response.canGetMore();
            fragment.adapter.setShowLoading(fragment.hasMore);
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.request.prePage();
        }
        fragment.loadingMore = false;
    }

    @Override
    public void onError(Exception e) {
        fragment.request.prePage();
        fragment.loadingMore = false;
    }
}
