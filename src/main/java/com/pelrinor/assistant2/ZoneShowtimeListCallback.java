/*
 * Handles the showtime list reply. On result 1 it appends the items and requests images by index.
 * On success or error it then refreshes the view and clears refreshing, so that retry works again.
 */
package com.pelrinor.assistant2;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.model.ItemInfo;
import com.pelrinor.assistant2.protocol.P10005ListRes;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.util.ProtocolConverter;

class ZoneShowtimeListCallback extends ApiRequest<P10005ListRes> {
	final ZoneShowtimeActivity activity;
	
	ZoneShowtimeListCallback(ZoneShowtimeActivity activity, Request request) {
		super(request);
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(P10005ListRes response) {
		if(response.getResult() == 1) {
			activity.items.addAll(ProtocolConverter.toNewsItems(response));
			// The loop covers every item in the list, including those added by earlier replies,
			// not only the new ones.
			for(ItemInfo item : activity.items) {
				activity.loadImages(item.getIndex());
			}
		}
		activity.refreshView();
		activity.refreshing = false;
	}

	@Override
	public void onError(Exception e) {
		activity.refreshView();
		activity.refreshing = false;
	}

}
