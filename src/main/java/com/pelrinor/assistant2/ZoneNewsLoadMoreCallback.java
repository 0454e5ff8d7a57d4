/*
 * Handles a next-page reply for the news list. Result 1 appends the items and updates hasMore and
 * the loading footer, while any other result or an error calls prePage on the shared request. The
 * loading flag is cleared on every outcome so that scrolling can ask again.
 */
package com.pelrinor.assistant2;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10005ListRes;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.util.ProtocolConverter;

class ZoneNewsLoadMoreCallback extends ApiRequest<P10005ListRes> {
	final ZoneNewsActivity activity;
	
	ZoneNewsLoadMoreCallback(ZoneNewsActivity activity, Request request) {
		super(request);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(P10005ListRes response) {
		if(response.getResult() == 1) {
			activity.items.addAll(ProtocolConverter.toNewsItems(response)); 
			activity.hasMore = response.canGetMore();
			activity.adapter.setShowLoading(activity.hasMore);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.request.prePage();
		}
		activity.loading = false;
	}

	@Override
	public void onError(Exception e) {
		activity.request.prePage();
		activity.loading = false;
	}

}
