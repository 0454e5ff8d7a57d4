/*
 * Opens ArticleActivity for one ItemInfo when a view in a RecommendationGrid is clicked, building
 * and starting the intent with the grid's context.
 */
package com.pelrinor.assistant2.view;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.ArticleActivity;
import com.pelrinor.assistant2.model.ItemInfo;

class RecommendationClickListener implements View.OnClickListener {
	
	final ItemInfo article;
	final RecommendationGrid grid;
	
	RecommendationClickListener(RecommendationGrid grid, ItemInfo article) {
		this.grid = grid;
		this.article = article;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(grid.context, ArticleActivity.class);
		
		// Keys pair with getters exactly as written: index as id, getUrl() as clip, getSummary()
		// as imgurl, timestamp as date.
		intent.putExtra("id", article.getIndex());
		intent.putExtra("title", article.getTitle());
		intent.putExtra("clip", article.getUrl());
		intent.putExtra("imgurl", article.getSummary());
		intent.putExtra("date", article.getTimestamp());
		
		grid.context.startActivity(intent);
	}
	
}
