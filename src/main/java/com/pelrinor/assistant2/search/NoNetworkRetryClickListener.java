/*
 * Retries the game-list load when the no-network view is tapped, swapping it for the loading view.
 */
package com.pelrinor.assistant2.search;

import android.view.View;

class NoNetworkRetryClickListener implements View.OnClickListener {
  final SearchFragment owner;

  NoNetworkRetryClickListener(SearchFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    // loadRequested stays true until GameListRequestCallback clears it, so taps while a request is
    // pending send nothing.
    if (owner.loadRequested == false) {
      owner.loadRequested = true;
      owner.noNetworkLayout.setVisibility(View.GONE);
      owner.loadingLayout.setVisibility(View.VISIBLE);
      owner.requestGameList();
    }
  }
}
