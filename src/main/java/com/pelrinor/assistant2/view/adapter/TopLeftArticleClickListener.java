/*
 * Opens ArticleActivity for the first top article shown in the ZoneAdapter header; bindZoneHeader
 * attaches it to topLeftLinearLayout.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.ArticleActivity;
import com.pelrinor.assistant2.model.ItemInfo;

class TopLeftArticleClickListener implements View.OnClickListener {
	
	final ZoneAdapter adapter;
	final ItemInfo article;
	
	TopLeftArticleClickListener(ZoneAdapter adapter, ItemInfo article) {
		super();
		
		this.adapter = adapter;
		this.article = article;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ArticleActivity.class);	

		// Keys pair as written: index as id, getUrl() as clip, getSummary() as imgurl, timestamp
		// as date.
		intent.putExtra("id", article.getIndex());
		intent.putExtra("title", article.getTitle());
		intent.putExtra("clip", article.getUrl());
		intent.putExtra("imgurl", article.getSummary());
		intent.putExtra("date", article.getTimestamp());

		adapter.activity.startActivity(intent);
	}
}
