/*
 * Opens the favorites screen when clicked, launching it from the host activity of the owning user
 * fragment.
 */
package com.pelrinor.assistant2.search;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.MyFavActivity;

class MyFavClickListener implements View.OnClickListener {
    final UserFragment owner;

    MyFavClickListener(UserFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), MyFavActivity.class));
    }
}
