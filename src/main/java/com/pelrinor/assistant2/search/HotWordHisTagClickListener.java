/*
 * Searches for the tag of a cell in the lower hot-word table, which buildHotWordTable sets to the
 * cell's word.
 */
package com.pelrinor.assistant2.search;

import android.view.View;

class HotWordHisTagClickListener implements View.OnClickListener{
  final SearchFragment owner;

  HotWordHisTagClickListener(SearchFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    String hotWord = v.getTag().toString();
    owner.search(hotWord);
  }
}
