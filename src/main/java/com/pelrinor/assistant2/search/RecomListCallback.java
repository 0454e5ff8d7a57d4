/*
 * Handles the zone page's recommended-list reply: on result 1 it appends the converted items to
 * the owner's itemList, turns off the adapter's loading row, redraws, and requests an image set
 * for each selected item in the list.
 */
package com.pelrinor.assistant2.search;

import com.pelrinor.assistant2.model.ItemInfo;
import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10005ListRes;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.util.ProtocolConverter;

class RecomListCallback extends ApiRequest<P10005ListRes> {
    final ZoneItemFragment owner;

    RecomListCallback(ZoneItemFragment owner, Request request) {
        super(request);
        this.owner = owner;
    }

    @Override
    public void onSuccess(P10005ListRes response) {
        if (response.getResult() == 1) {
            owner.itemList.addAll(ProtocolConverter.toNewsItems(response));
            owner.adapter.setShowLoading(false);
            owner.adapter.notifyDataSetChanged();
            for (ItemInfo item : owner.itemList) {
                if (item.isSelected()) {
                    owner.requestImageSet(item.getIndex());
                }
            }
        }
        // Reset on every outcome, so a later onCreateView can retry while itemList is still empty.
        owner.recomLoading = false;
    }

    @Override
    public void onError(Exception error) {
        owner.recomLoading = false;
    }
}
