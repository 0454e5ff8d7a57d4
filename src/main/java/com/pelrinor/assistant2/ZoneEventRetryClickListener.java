/*
 * Retry click handler that, unless a refresh is running, marks one as running, swaps the
 * no-network view for the loading view and reloads the first page.
 */
package com.pelrinor.assistant2;

import android.view.View;

class ZoneEventRetryClickListener implements View.OnClickListener {
	final ZoneEventActivity activity;
	
	ZoneEventRetryClickListener(ZoneEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if(!activity.refreshing) {
			activity.refreshing = true;
			activity.noNetworkView.setVisibility(View.GONE);
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.loadFirstPage();
		}	
	}
	
}
