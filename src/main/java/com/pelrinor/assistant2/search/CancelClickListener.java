/*
 * Clears the search box and hides the keyboard, then steps back one level: from results or the
 * no-match view to the hot-word list, or from the hot-word list to the main content with the menu
 * shown again.
 */
package com.pelrinor.assistant2.search;

import android.view.View;

import com.pelrinor.assistant2.MainActivity;

class CancelClickListener implements View.OnClickListener {
  final SearchFragment owner;

  CancelClickListener(SearchFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.searchInput.setText("");
    owner.hideKeyboard(v);
    // search(), showResults and showNoMatch set hotWordLayout to GONE, so this branch leaves a
    // result view.
    if (owner.hotWordLayout.getVisibility() == View.GONE) {
      owner.hotWordLayout.setVisibility(View.VISIBLE);
      owner.resultRecycler.setVisibility(View.GONE);
      owner.noMatchLayout.setVisibility(View.GONE);
    } else {
      owner.hotWordContainer.setVisibility(View.GONE);
      owner.noMatchLayout.setVisibility(View.GONE);
      owner.contentLayout.setVisibility(View.VISIBLE);
      ((MainActivity) owner.getActivity()).setMenuVisible(true);
    }
  }
}
