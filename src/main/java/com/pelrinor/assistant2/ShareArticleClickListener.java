/*
 * Click handler that passes an article's url, title and description to ShareArticleActivity as
 * intent extras under the same names. The three values are fixed when the listener is built, so it
 * must be rebuilt if the article changes.
 */
package com.pelrinor.assistant2;

import android.content.Intent;
import android.view.View;

class ShareArticleClickListener implements View.OnClickListener {
	final ArticleActivity activity;
	final String url;
	final String title;
	final String description;
	
	ShareArticleClickListener(ArticleActivity activity, String url, String title, String description) {
		this.activity = activity;
		this.url = url;
		this.title = title;
		this.description = description;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(), ShareArticleActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("description", description);
		activity.startActivity(intent);
	}
	
}
