/*
 * Starts the share screen on click and passes the stored URL, title and description as the "url",
 * "title" and "description" extras. The values are fixed at construction, so new values need a new
 * listener.
 */
package com.pelrinor.assistant2;

import android.content.Intent;
import android.view.View;

class ImageShareListener implements View.OnClickListener {

	final ImageActivity activity;
	final String url;
	final String shareTitle;
	final String shareDescription;

	ImageShareListener(ImageActivity activity, String url, String shareTitle,
			String shareDescription) {
		this.activity = activity;
		this.url = url;
		this.shareTitle = shareTitle;
		this.shareDescription = shareDescription;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				ShareArticleActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", shareTitle);
		intent.putExtra("description", shareDescription);
		activity.startActivity(intent);
	}
}
