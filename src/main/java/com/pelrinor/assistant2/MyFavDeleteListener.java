/*
 * Removes a favourite from storage and from the in-memory list, then redraws the list.
 */
package com.pelrinor.assistant2;

import android.view.View;

import com.pelrinor.assistant2.util.ZoneDao;
import com.pelrinor.assistant2.view.adapter.FavoriteItemListener;

class MyFavDeleteListener implements FavoriteItemListener {

	final MyFavActivity activity;

	MyFavDeleteListener(MyFavActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View v, int index) {
		// The store is updated before the list removal, because afterwards index would point at
		// another entry.
		ZoneDao.deleteZone(activity, activity.favorites.get(index).getIndex()
				+ "", activity.favorites.get(index).getArticle());
		activity.favorites.remove(index);
		activity.refreshList();
		activity.listView.refresh();
	}
}
