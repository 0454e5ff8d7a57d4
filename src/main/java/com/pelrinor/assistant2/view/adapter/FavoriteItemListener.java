/*
 * Callback that receives the clicked view and row position from FavoriteAdapter.
 */
package com.pelrinor.assistant2.view.adapter;

import android.view.View;

public interface FavoriteItemListener {
    public void onItemClick(View view, int position);
}
