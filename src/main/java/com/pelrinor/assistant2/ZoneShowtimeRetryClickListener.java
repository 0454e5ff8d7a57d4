/*
 * Retry click handler that, unless a load is running, marks one as running, swaps the no-network
 * view for the loading view and requests the list again.
 */
package com.pelrinor.assistant2;

import android.view.View;

class ZoneShowtimeRetryClickListener implements View.OnClickListener {
	final ZoneShowtimeActivity activity;
	
	ZoneShowtimeRetryClickListener(ZoneShowtimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if(!activity.refreshing) {
			activity.refreshing = true;
			activity.noNetworkView.setVisibility(View.GONE);
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.requestList();
		}	
	}
	
}
