/*
 * Handles the strategy category response for ZoneStrategyActivity. On success it reloads the
 * category ids and names and builds the tabs; otherwise it shows the no-network view. It always
 * clears the requested flag set by the retry listener.
 */
package com.pelrinor.assistant2;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10017StrategyCategoryRes;
import com.pelrinor.assistant2.protocol.Request;

class StrategyCategoryCallback extends ApiRequest<P10017StrategyCategoryRes> {
    final ZoneStrategyActivity activity;

    StrategyCategoryCallback(ZoneStrategyActivity zoneStrategyActivity, Request request) {
        super(request);
        this.activity = zoneStrategyActivity;
    }

    @Override
    public void onSuccess(P10017StrategyCategoryRes response) {
        if (response.getResult() == 1) {
            // Ids and names are cleared and refilled together, so index i in both lists always
            // refers to the same category.
            this.activity.categoryIds.clear();
            this.activity.categoryNames.clear();
            for (int i = 0; i < response.getDataSize(); i++) {
                this.activity.categoryIds.add(response.getId(i));
                this.activity.categoryNames.add(response.getName(i));
            }
            this.activity.showNoNetwork(false);
            this.activity.setupTabs();
        } else {
            this.activity.showNoNetwork(true);
        }
        // Clearing requested lets StrategyRetryClickListener send a new request.
        this.activity.requested = false;
    }

    @Override
    public void onError(Exception e) {
        this.activity.showNoNetwork(true);
        this.activity.requested = false;
    }
}
