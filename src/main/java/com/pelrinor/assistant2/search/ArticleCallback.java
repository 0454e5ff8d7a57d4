/*
 * Handles the reply for a further page of MainFragment's articles. On a result of 1 the converted
 * items are appended to articleList, hasMore sets the adapter's loading footer, and items marked
 * selected each get an image-set request. A failed result or an error calls prePage on listRequest
 * instead. Either way hasPendingLoad is cleared, which lets ArticleScrollListener start the next
 * load.
 */
package com.pelrinor.assistant2.search;

import com.pelrinor.assistant2.model.ItemInfo;
import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10005ListRes;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.util.ProtocolConverter;

import java.util.ArrayList;

class ArticleCallback extends ApiRequest<P10005ListRes> {
    final MainFragment fragment;

    ArticleCallback(MainFragment fragment, Request request) {
        super(request);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(P10005ListRes response) {
        // Only a result code of 1 counts as success. The items are appended rather than replacing
        // the list, because this reply follows pages already shown.
        if (response.getResult() == 1) {
            ArrayList<ItemInfo> newsItems = ProtocolConverter.toNewsItems(response);
            fragment.articleList.addAll(newsItems);
            fragment.hasMore = response.canGetMore();
            fragment.adapter.setShowLoading(fragment.hasMore);
            fragment.adapter.notifyDataSetChanged();
            if (newsItems != null) {
                for (ItemInfo itemInfo : newsItems) {
                    if (itemInfo.isSelected()) {
                        fragment.requestImageSet(itemInfo.getIndex());
                    }
                }
            }
        } else {
            fragment.listRequest.prePage();
        }
        fragment.hasPendingLoad = false;
    }

    @Override
    public void onError(Exception e) {
        fragment.listRequest.prePage();
        fragment.hasPendingLoad = false;
    }
}
