/*
 * Click handler that opens the event center screen, using the owning user fragment's host activity
 * both as the Intent context and as the launcher.
 */
package com.pelrinor.assistant2.search;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.EventCenterActivity;

class EventCenterClickListener implements View.OnClickListener {
    final UserFragment owner;

    EventCenterClickListener(UserFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), EventCenterActivity.class));
    }
}
