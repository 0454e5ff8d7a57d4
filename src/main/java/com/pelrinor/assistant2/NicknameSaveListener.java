/*
 * Sends the trimmed nickname to the server when save is tapped, and NicknameCallback handles the
 * reply.
 */
package com.pelrinor.assistant2;

import android.view.View;

import com.pelrinor.assistant2.protocol.P10021NicknameReq;
import com.pelrinor.assistant2.util.AesCipher;
import com.pelrinor.assistant2.util.DeviceUtils;
import com.pelrinor.assistant2.util.PreferenceStore;
import com.pelrinor.assistant2.util.RequestManager;

/**
 * Save button click listener for nickname input screen.
 */
class NicknameSaveListener implements View.OnClickListener {

    final NicknameActivity activity;

    NicknameSaveListener(NicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Blank or whitespace-only input sends nothing.
        if (activity.contentEditText.getText().toString().trim().length() > 0) {
            String encrypted = PreferenceStore.getInstance(activity).getString("account");
            // Without a stored account, the request goes out with an empty account string.
            String account = "";
            if (encrypted != null) {
                AesCipher cipher = new AesCipher();
                // The stored account is encrypted. It is decrypted with AesCipher, using the
                // device hash as the key.
                account = cipher.decrypt(DeviceUtils.getDeviceHash(activity), encrypted);
            }
            RequestManager.getInstance(activity).send(new NicknameCallback(this, new P10021NicknameReq(activity, account, activity.contentEditText.getText().toString().trim())));
        }
    }
}
