/*
 * Searches for the tag of a cell in the no-match view's hot-word table, which buildHotWordTable2
 * sets to the cell's word.
 */
package com.pelrinor.assistant2.search;

import android.view.View;

class HotWordTable2TagClickListener implements View.OnClickListener{
  final SearchFragment owner;

  HotWordTable2TagClickListener(SearchFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    String hotWord = v.getTag().toString();
    owner.search(hotWord);
  }
}
