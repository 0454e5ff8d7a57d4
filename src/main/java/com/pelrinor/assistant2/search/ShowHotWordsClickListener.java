/*
 * Opens the hot-word overlay when the search bar is tapped: hides the main content and any
 * results, hides the activity menu and raises the keyboard on the search box; CancelClickListener
 * undoes this.
 */
package com.pelrinor.assistant2.search;

import android.view.View;

import com.pelrinor.assistant2.MainActivity;

class ShowHotWordsClickListener implements View.OnClickListener {
  final SearchFragment owner;

  ShowHotWordsClickListener(SearchFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.hotWordContainer.setVisibility(View.VISIBLE);
    owner.hotWordLayout.setVisibility(View.VISIBLE);
    owner.noMatchLayout.setVisibility(View.GONE);
    owner.contentLayout.setVisibility(View.GONE);
    owner.resultRecycler.setVisibility(View.GONE);
    ((MainActivity) owner.getActivity()).setMenuVisible(false);
    owner.showKeyboard(owner.searchInput);
  }
}
