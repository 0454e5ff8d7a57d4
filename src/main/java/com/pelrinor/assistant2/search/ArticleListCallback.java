/*
 * Loads the first article page for MainFragment and replaces the list instead of appending to it.
 * On a result of 1 the response goes to processResponse under "article", articleList is cleared
 * and refilled, hasMore sets the loading footer, and selected items trigger image-set requests.
 * articleLoading is cleared on every outcome. The adapter is not notified here;
 * StopRefreshRunnable redraws it once loading has ended.
 */
package com.pelrinor.assistant2.search;

import com.pelrinor.assistant2.model.ItemInfo;
import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10005ListRes;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.util.ProtocolConverter;

import java.util.ArrayList;

class ArticleListCallback extends ApiRequest<P10005ListRes> {
    final MainFragment fragment;

    ArticleListCallback(MainFragment fragment, Request request) {
        super(request);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(P10005ListRes response) {
        if (response.getResult() == 1) {
            fragment.processResponse(response, "article");
            ArrayList<ItemInfo> newsItems = ProtocolConverter.toNewsItems(response);
            // Clearing first makes a refresh replace the old rows instead of doubling them.
            fragment.articleList.clear();
            fragment.articleList.addAll(newsItems);
            fragment.hasMore = response.canGetMore();
            fragment.adapter.setShowLoading(fragment.hasMore);
            if (newsItems != null) {
                for (ItemInfo itemInfo : newsItems) {
                    if (itemInfo.isSelected()) {
                        fragment.requestImageSet(itemInfo.getIndex());
                    }
                }
            }
        }
        fragment.articleLoading = false;
    }

    @Override
    public void onError(Exception e) {
        fragment.articleLoading = false;
    }
}
