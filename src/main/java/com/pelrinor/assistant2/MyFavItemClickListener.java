/*
 * Opens a tapped favourite according to its type tag. "我的收藏" entries go to ZoneStrategyActivity
 * with id and title, and "文章" entries go to ArticleActivity with the full details. Entries with
 * any other tag are ignored.
 */
package com.pelrinor.assistant2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelrinor.assistant2.model.Article;

class MyFavItemClickListener implements AdapterView.OnItemClickListener {

	final MyFavActivity activity;

	MyFavItemClickListener(MyFavActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Article favorite = activity.favorites.get(position);
		String type = favorite.getArticle();
		if (type.equals("我的收藏")) {
			Intent intent = new Intent(activity, ZoneStrategyActivity.class);
			intent.putExtra("id", favorite.getIndex());
			intent.putExtra("title", favorite.getTitle());
			activity.startActivity(intent);
		} else if (type.equals("文章")) {
			Intent intent = new Intent(activity, ArticleActivity.class);
			intent.putExtra("id", favorite.getIndex());
			intent.putExtra("title", favorite.getTitle());
			// The date field holds the clip text written by ImageFavCheckListener, so it is sent
			// back as "clip"; the actual time is in timestamp.
			intent.putExtra("clip", favorite.getDate());
			intent.putExtra("imgurl", favorite.getImgUrl());
			intent.putExtra("date", favorite.getTimestamp());
			activity.startActivity(intent);
		}
	}
}
