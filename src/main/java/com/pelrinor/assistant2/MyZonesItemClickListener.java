/*
 * Selects a zone by storing its index as the app's current zone and flagging zones as changed,
 * then finishes with RESULT_OK for the caller.
 */
package com.pelrinor.assistant2;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

class MyZonesItemClickListener implements AdapterView.OnItemClickListener {

	final MyZonesActivity activity;

	MyZonesItemClickListener(MyZonesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int index = activity.zones.get(position).getIndex();
		activity.app.setCurrentZoneId(index);
		activity.app.setZonesChanged(true);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
