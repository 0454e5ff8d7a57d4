/*
 * Searches for the tag of a cell in the upper hot-word table, which buildHotWordTable sets to the
 * cell's word.
 */
package com.pelrinor.assistant2.search;

import android.view.View;

class HotWordTagClickListener implements View.OnClickListener {
  final SearchFragment owner;

  HotWordTagClickListener(SearchFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    String hotWord = v.getTag().toString();
    owner.search(hotWord);
  }
}
