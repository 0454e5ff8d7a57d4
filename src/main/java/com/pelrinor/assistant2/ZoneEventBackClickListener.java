/*
 * Click handler that closes the zone event screen by finishing the activity it was built with.
 */
package com.pelrinor.assistant2;

import android.view.View;

class ZoneEventBackClickListener implements View.OnClickListener {
	final ZoneEventActivity activity;
	
	ZoneEventBackClickListener(ZoneEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
	
}
