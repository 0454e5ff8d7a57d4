/*
 * Opens the settings screen when clicked, building the Intent against the owning fragment's host
 * activity and starting it there.
 */
package com.pelrinor.assistant2.search;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.SettingActivity;

class SettingClickListener implements View.OnClickListener {
    final UserFragment owner;

    SettingClickListener(UserFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), SettingActivity.class);
        owner.getActivity().startActivity(intent);
    }
}
