/*
 * Opens the zones screen for a result with request code 6637, started from the user fragment's
 * host activity, so the result is delivered to that activity rather than to the fragment.
 */
package com.pelrinor.assistant2.search;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.MyZonesActivity;

class MyZonesClickListener implements View.OnClickListener {
    final UserFragment owner;

    MyZonesClickListener(UserFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getActivity().startActivityForResult(new Intent(owner.getActivity(), MyZonesActivity.class), 6637);
    }
}
