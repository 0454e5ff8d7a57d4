/*
 * Fills the zone adapter's parallel id and label lists from a category reply with result 1,
 * clearing both first so that index i in each list refers to the same category.
 */
package com.pelrinor.assistant2.search;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10017StrategyCategoryRes;
import com.pelrinor.assistant2.protocol.Request;

import java.util.ArrayList;

class StrategyCategoryCallback extends ApiRequest<P10017StrategyCategoryRes> {
    final ZoneItemFragment owner;

    StrategyCategoryCallback(ZoneItemFragment owner, Request request) {
        super(request);
        this.owner = owner;
    }

    @Override
    public void onSuccess(P10017StrategyCategoryRes response) {
        if (response.getResult() == 1) {
            ArrayList<Integer> ids = owner.adapter.getIds();
            ArrayList<String> labels = owner.adapter.getLabels();
            ids.clear();
            labels.clear();
            for (int i = 0; i < response.getDataSize(); i++) {
                ids.add(response.getId(i));
                labels.add(response.getName(i));
            }
        }
        // Reset on any outcome; ZoneItemFragment sends the request again on its next view creation
        // while either list is empty.
        owner.categoryLoading = false;
    }

    @Override
    public void onError(Exception error) {
        owner.categoryLoading = false;
    }
}
