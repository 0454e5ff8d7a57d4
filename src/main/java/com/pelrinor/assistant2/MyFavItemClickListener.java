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
		Article image = activity.favorites.get(position);
		String type = image.getArticle();
		if (type.equals("我的收藏")) {
			Intent intent = new Intent(activity, ZoneStrategyActivity.class);
			intent.putExtra("id", image.getIndex());
			intent.putExtra("title", image.getTitle());
			activity.startActivity(intent);
		} else if (type.equals("文章")) {
			Intent intent = new Intent(activity, ArticleActivity.class);
			intent.putExtra("id", image.getIndex());
			intent.putExtra("title", image.getTitle());
			intent.putExtra("clip", image.getDate());
			intent.putExtra("imgurl", image.getImgUrl());
			intent.putExtra("date", image.getTimestamp());
			activity.startActivity(intent);
		}
	}
}
