package com.pelrinor.assistant2;

import android.view.View;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10005ListRes;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.util.ProtocolConverter;

class ZoneEventRefreshCallback extends ApiRequest<P10005ListRes> {
	final ZoneEventActivity activity;
	
	ZoneEventRefreshCallback(ZoneEventActivity activity, Request request) {
		super(request);
		this.activity = activity;
	}

	@Override
	public void onSuccess(P10005ListRes response) {
		activity.loadingView.setVisibility(View.GONE);
		if(response.getResult() == 1) {
			// The first load creates the list; later refreshes clear and refill that same list
			// object.
			if(activity.items == null) {
				activity.items = ProtocolConverter.toNewsItems(response);
			} else {
				activity.items.clear();
				activity.items.addAll(ProtocolConverter.toNewsItems(response));
			}
			activity.hasMore = response.canGetMore();
			// The first success builds the adapter and the list; later ones only pass hasMore and
			// call notifyDataSetChanged().
			if(activity.adapter == null) {
				activity.initAdapter();
				activity.adapter.setShowLoading(activity.hasMore);
				activity.initList();
			} else {
				activity.adapter.setShowLoading(activity.hasMore);
				activity.adapter.notifyDataSetChanged();
			}
			if(activity.swipeRefreshLayout.isRefreshing()) {
				activity.swipeRefreshLayout.setRefreshing(false);
			}
			activity.setNoNetworkVisible(false);
		} else {
			activity.setNoNetworkVisible(true);
		}
		// The spinner stops and the flag is cleared on every outcome,
		// so the next pull or retry can run.
		activity.swipeRefreshLayout.setRefreshing(false);
		activity.refreshing = false;
	}

	@Override
	public void onError(Exception e) {
		activity.loadingView.setVisibility(View.GONE);
		activity.setNoNetworkVisible(true);
		activity.swipeRefreshLayout.setRefreshing(false);
		activity.refreshing = false;
	}

}
