/*
 * Forwards a click on a favorite row's right part, with its position, to the adapter's listener as
 * read at click time; without a listener the click does nothing.
 */
package com.pelrinor.assistant2.view.adapter;

import android.view.View;

class FavoriteItemClickListener implements View.OnClickListener {
    final FavoriteAdapter adapter;
    final int position;

    FavoriteItemClickListener(FavoriteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, position);
        }
    }
}
