/*
 * Deletes a zone from storage and from the activity's list, marks zones as changed on the app
 * object, then redraws the list.
 */
package com.pelrinor.assistant2;

import android.view.View;

import com.pelrinor.assistant2.util.ZoneDao;
import com.pelrinor.assistant2.view.adapter.ViewClickListener;

class MyZonesDeleteListener implements ViewClickListener {

	final MyZonesActivity activity;

	MyZonesDeleteListener(MyZonesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewClick(View v, int position) {
		// The entry is read before remove(position) shifts the list.
		ZoneDao.deleteZone(activity, activity.zones.get(position).getIndex()
				+ "", activity.zones.get(position).getArticle());
		activity.zones.remove(position);
		activity.app.setZonesChanged(true);
		activity.refreshList();
		activity.listView.refresh();
	}
}
