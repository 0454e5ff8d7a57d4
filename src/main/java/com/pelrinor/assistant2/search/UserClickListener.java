/*
 * Sends a tap on the user row to the login screen when no account is stored in PreferenceStore,
 * and to the user screen otherwise.
 */
package com.pelrinor.assistant2.search;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.LoginActivity;
import com.pelrinor.assistant2.UserActivity;
import com.pelrinor.assistant2.util.PreferenceStore;

class UserClickListener implements View.OnClickListener {
    final UserFragment owner;

    UserClickListener(UserFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String account = PreferenceStore.getInstance(owner.getActivity()).getString("account");
        // Only presence is checked here; the stored value is the encrypted form that UserFragment
        // decrypts in onResume.
        if (null == account) {
            owner.getActivity().startActivity(new Intent(owner.getActivity(), LoginActivity.class));
        } else {
            owner.getActivity().startActivity(new Intent(owner.getActivity(), UserActivity.class));
        }
    }
}
