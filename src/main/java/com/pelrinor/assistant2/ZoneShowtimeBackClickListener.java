/*
 * Click handler that closes the zone showtime screen by finishing the activity it was built with.
 */
package com.pelrinor.assistant2;

import android.view.View;

class ZoneShowtimeBackClickListener implements View.OnClickListener {
	final ZoneShowtimeActivity activity;
	
	ZoneShowtimeBackClickListener(ZoneShowtimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
	
}
