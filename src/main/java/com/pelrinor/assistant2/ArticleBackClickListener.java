/*
 * Click handler that closes the article screen by finishing the activity it holds.
 */
package com.pelrinor.assistant2;

import android.view.View;

class ArticleBackClickListener implements View.OnClickListener {
	final ArticleActivity activity;
	
	ArticleBackClickListener(ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
	
}
