/*
 * Keeps the tab widget in step with the strategy pager. For each selected page it logs a TCAgent
 * event labelled with the game name plus the category name.
 */
package com.pelrinor.assistant2;

import com.tendcloud.tenddata.TCAgent;

class StrategyPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    final ZoneStrategyActivity activity;

    StrategyPageChangeListener(ZoneStrategyActivity zoneStrategyActivity) {
        this.activity = zoneStrategyActivity;
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.tabWidget.setCurrentTab(position);
        // The position indexes categoryNames, so the pager pages and the name list must line up.
        TCAgent.onEvent(this.activity, "\u653b\u7565\u5206\u7c7b", this.activity.gameName + this.activity.categoryNames.get(position));
    }
}
