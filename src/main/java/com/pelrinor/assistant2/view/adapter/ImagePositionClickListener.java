/*
 * Opens ImageActivity at the third entry of an article's image list, with the same article extras
 * as ImageClickListener but position 2. It holds two arrays: images decides whether the click acts
 * at all, while urls is what the viewer receives.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.ImageActivity;
import com.pelrinor.assistant2.model.ItemInfo;

class ImagePositionClickListener implements View.OnClickListener {
    final MainAdapter adapter;
    final String[] images;
    final String[] urls;
    final ItemInfo article;

    ImagePositionClickListener(MainAdapter adapter, String[] images, String[] urls, ItemInfo article) {
        this.adapter = adapter;
        this.images = images;
        this.urls = urls;
        this.article = article;
    }

    @Override
    public void onClick(View view) {
        // opens the viewer at the third image, only when that image exists
        if (images[2] != null) {
            // images must have at least three entries, or reading images[2] throws
            // ArrayIndexOutOfBoundsException; a null third entry makes the click do nothing.
            Intent intent = new Intent(adapter.context, ImageActivity.class);
            intent.putExtra("urls", urls);
            intent.putExtra("position", 2);
            intent.putExtra("id", article.getIndex());
            intent.putExtra("title", article.getTitle());
            intent.putExtra("clip", article.getUrl());
            intent.putExtra("imgurl", article.getSummary());
            intent.putExtra("date", article.getTimestamp());
            adapter.context.startActivity(intent);
        }
    }
}
