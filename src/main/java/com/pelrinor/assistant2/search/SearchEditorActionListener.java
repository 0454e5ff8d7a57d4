/*
 * Starts a search when the keyboard's search action is pressed, or shows a toast if the box is
 * empty.
 */
package com.pelrinor.assistant2.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final SearchFragment owner;

  SearchEditorActionListener(SearchFragment owner) {
    this.owner = owner;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    boolean ret = false;
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      if (TextUtils.isEmpty(v.getText()) == true) {
        Toast.makeText(owner.getActivity(), "搜索内容不能为空", Toast.LENGTH_SHORT).show();
      } else if (owner.searchRunning == false) {
        owner.searchRunning = true;
        owner.loadingLayout.setVisibility(View.VISIBLE);
        owner.search(owner.searchInput.getText().toString());
      }
      // Returning true consumes the search action even when nothing was sent; other actions return
      // false and get default handling.
      ret = true;
    }
    return ret;
  }
}
