/*
 * Handles an image-set reply. On result 1 it finds the first list item whose index equals the
 * reply id, stores the image count as that item's status and redraws the list. A reply with no
 * matching item still redraws, and errors are ignored.
 */
package com.pelrinor.assistant2;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.model.ItemInfo;
import com.pelrinor.assistant2.protocol.P10006ImageSetRes;
import com.pelrinor.assistant2.protocol.Request;

class ZoneShowtimeImageSetCallback extends ApiRequest<P10006ImageSetRes> {
	final ZoneShowtimeActivity activity;
	
	ZoneShowtimeImageSetCallback(ZoneShowtimeActivity activity, Request request) {
		super(request);
		this.activity = activity;
	}

	@Override
	public void onSuccess(P10006ImageSetRes response) {
		if(response.getResult() == 1) {
			for(ItemInfo item : activity.items) {
				if(item.getIndex() == response.getId()) {
					item.setStatus(response.getImgSetCount());
					break;
				}
			}
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(Exception e) {

	}

}
