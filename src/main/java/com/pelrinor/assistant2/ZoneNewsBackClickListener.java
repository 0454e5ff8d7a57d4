/*
 * Click handler that closes the zone news screen by finishing the activity it was built with.
 */
package com.pelrinor.assistant2;

import android.view.View;

class ZoneNewsBackClickListener implements View.OnClickListener {
	final ZoneNewsActivity activity;
	
	ZoneNewsBackClickListener(ZoneNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
	
}
