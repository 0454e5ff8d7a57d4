/*
 * Rebuilds the overlay's hot-word tables, which draws a fresh random selection from hotWords on
 * each tap.
 */
package com.pelrinor.assistant2.search;

import android.view.View;

class RefreshHotWordsListener implements View.OnClickListener {
  final SearchFragment owner;

  RefreshHotWordsListener(SearchFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.buildHotWordTable();
  }
}
