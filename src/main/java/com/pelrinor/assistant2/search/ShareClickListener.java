/*
 * Opens the share-app screen from the user fragment's host activity when the share row is clicked.
 */
package com.pelrinor.assistant2.search;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.ShareAppActivity;

class ShareClickListener implements View.OnClickListener {
    final UserFragment owner;

    ShareClickListener(UserFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), ShareAppActivity.class));
    }
}
