/*
 * Starts ImageActivity for the third thumbnail of an image-set row, with the same article extras
 * as the other listeners.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.ImageActivity;
import com.pelrinor.assistant2.model.ItemInfo;

/**
 * Opens the image viewer at index 2. slotUrls is the three-slot array and urls is the complete list
 * shown in the viewer.
 */
class ThirdImageClickListener implements View.OnClickListener {
	
	final ZoneAdapter adapter;
	
	final String[] slotUrls;
	final String[] urls;
	final ItemInfo article;
	
	ThirdImageClickListener(ZoneAdapter adapter, 
			String[] slotUrls, String[] urls, ItemInfo article) {
		super();
		
		this.adapter = adapter;
		this.slotUrls = slotUrls;
		this.urls = urls;
		this.article = article;
	}
	
	public void onClick(View v) {
		// An empty third slot makes the click a no-op. ZoneAdapter leaves slot 2 null when the
		// article has fewer than three URLs or no entry at all.
		if (slotUrls[2] != null) {
			Intent intent = new Intent(adapter.activity, ImageActivity.class);
			intent.putExtra("urls", urls);
			intent.putExtra("position", 2);
			intent.putExtra("id", article.getIndex());
			intent.putExtra("title", article.getTitle());
			intent.putExtra("clip", article.getUrl());
			intent.putExtra("imgurl", article.getSummary());
			intent.putExtra("date", article.getTimestamp());
			adapter.activity.startActivity(intent);
		}
	}
}
