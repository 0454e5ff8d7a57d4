/*
 * Clears the owning search fragment's input field when the attached view is clicked, by setting
 * its text to empty.
 */
package com.pelrinor.assistant2.search;

import android.view.View;

class ClearTextListener implements View.OnClickListener {
    final SearchFragment owner;

    ClearTextListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.searchInput.setText("");
    }
}
