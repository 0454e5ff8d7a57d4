/*
 * Opens ArticleActivity for one ItemInfo when its row is clicked, packing the item's fields into
 * intent extras under fixed keys. ArticleListAdapter2 creates one instance per bound row and
 * supplies the context that starts the activity.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.ArticleActivity;
import com.pelrinor.assistant2.model.ItemInfo;

class ArticleAdapterClickListener implements View.OnClickListener {
    final ArticleListAdapter2 adapter;

    final ItemInfo article;

    ArticleAdapterClickListener(ArticleListAdapter2 adapter, ItemInfo article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ArticleActivity.class);
        intent.putExtra("id", article.getIndex());
        intent.putExtra("title", article.getTitle());
        intent.putExtra("clip", article.getUrl());
    	// The "imgurl" key carries getSummary(), the same value ArticleListAdapter2 loads as the
    	// row image.
    	intent.putExtra("imgurl", article.getSummary());
    	intent.putExtra("date", article.getTimestamp());
        adapter.context.startActivity(intent);
    }
}
