/*
 * Pull-to-refresh handler that reloads the first page, while the refreshing flag blocks a second
 * load until the refresh callback clears it.
 */
package com.pelrinor.assistant2;

class ZoneEventRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
	final ZoneEventActivity activity;
	
	ZoneEventRefreshListener(ZoneEventActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		if(!activity.refreshing) {
			activity.refreshing = true;
			activity.loadFirstPage();
		}
	}
	
}
