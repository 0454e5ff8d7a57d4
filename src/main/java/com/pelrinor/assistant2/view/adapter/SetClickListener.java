/*
 * Opens ImageActivity at the first image (position 0) of an image-set article, sending the
 * complete URL array and the article extras.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.ImageActivity;
import com.pelrinor.assistant2.model.ItemInfo;

class SetClickListener implements View.OnClickListener {
	
	final ZoneAdapter adapter;
	
	final String[] urls;
	final ItemInfo article;
	
	SetClickListener(ZoneAdapter adapter, String[] urls, ItemInfo article) {
		super();
		
		this.adapter = adapter;
		this.urls = urls;
		this.article = article;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ImageActivity.class);
		// ZoneAdapter attaches this only when the first slot exists, so urls is non-null here.
		intent.putExtra("urls", urls);
		intent.putExtra("position", 0);
		intent.putExtra("id", article.getIndex());
		intent.putExtra("title", article.getTitle());
		intent.putExtra("clip", article.getUrl());
		intent.putExtra("imgurl", article.getSummary());
		intent.putExtra("date", article.getTimestamp());
		adapter.activity.startActivity(intent);
	}
}
