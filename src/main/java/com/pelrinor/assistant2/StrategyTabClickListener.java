/*
 * Click handler for one strategy tab. It moves the pager to the tab's fixed position and logs a
 * TCAgent event for that category.
 */
package com.pelrinor.assistant2;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;

class StrategyTabClickListener implements android.view.View.OnClickListener {
    final ZoneStrategyActivity activity;
    final int position;

    StrategyTabClickListener(ZoneStrategyActivity zoneStrategyActivity, int position) {
        this.activity = zoneStrategyActivity;
        this.position = position;
    }

    public void onClick(View view) {
        // The position is fixed at construction, so each tab needs its own listener instance.
        this.activity.contentPager.setCurrentItem(this.position);
        TCAgent.onEvent(this.activity, "\u653b\u7565\u5206\u7c7b", this.activity.gameName + this.activity.categoryNames.get(this.position));
    }
}
