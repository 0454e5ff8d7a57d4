/*
 * Also opens the settings screen; UserFragment attaches it to the upload row, so that row leads to
 * settings as well.
 */
package com.pelrinor.assistant2.search;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.SettingActivity;

class SettingEntryClickListener implements View.OnClickListener {
    final UserFragment owner;

    SettingEntryClickListener(UserFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), SettingActivity.class));
    }
}
