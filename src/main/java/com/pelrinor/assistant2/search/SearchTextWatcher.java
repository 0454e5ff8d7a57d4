/*
 * Only afterTextChanged acts. It reads the owner's clearView field directly, so the owner must
 * create that view before the watcher first fires.
 */
package com.pelrinor.assistant2.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the owning SearchFragment's clear icon while the search field holds text.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchFragment owner;

    SearchTextWatcher(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift when the
        // last character is deleted.
        owner.clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
