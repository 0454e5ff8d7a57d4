/*
 * Loads MainFragment's article_jp section. On a result of 1 the raw response goes to
 * processResponse under the key "article_jp", and the converted items go to the adapter as
 * recommendations. articleJpLoading is cleared on success, failed result and error alike, so the
 * fragment sees this request as finished on every outcome.
 */
package com.pelrinor.assistant2.search;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10005ListRes;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.util.ProtocolConverter;

class ArticleJpCallback extends ApiRequest<P10005ListRes> {
    final MainFragment fragment;

    ArticleJpCallback(MainFragment fragment, Request request) {
        super(request);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(P10005ListRes response) {
        if (response.getResult() == 1) {
            fragment.processResponse(response, "article_jp");
            fragment.articleJpList = ProtocolConverter.toNewsItems(response);
            fragment.adapter.setRecommendations(fragment.articleJpList);
        }
        fragment.articleJpLoading = false;
    }

    @Override
    public void onError(Exception e) {
        fragment.articleJpLoading = false;
    }
}
