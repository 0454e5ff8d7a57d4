/*
 * Click handler that sends the typed feedback together with the stored account, with
 * FeedbackSubmitCallback handling the reply.
 */
package com.pelrinor.assistant2;

import android.view.View;
import android.widget.EditText;

import com.pelrinor.assistant2.protocol.P10019FeedbackReq;
import com.pelrinor.assistant2.util.AesCipher;
import com.pelrinor.assistant2.util.DeviceUtils;
import com.pelrinor.assistant2.util.PreferenceStore;
import com.pelrinor.assistant2.util.RequestManager;

class FeedbackSubmitListener implements android.view.View.OnClickListener {
    final FeedbackActivity activity;
    final EditText input;

    FeedbackSubmitListener(FeedbackActivity feedbackActivity, EditText editText) {
        this.activity = feedbackActivity;
        this.input = editText;
    }

    public void onClick(View view) {
        // The button label doubles as an in-flight flag. A send happens only when the label equals
        // the idle text and the trimmed input is not empty. The label is then changed, so repeated
        // taps are ignored until the callback restores it.
        if (this.activity.applyButton.getText().toString().equals("\u63d0\u4ea4") && this.input.getText().toString().trim().length() > 0) {
            this.activity.applyButton.setText("\u63d0\u4ea4...");
            String encryptedAccount = PreferenceStore.getInstance(this.activity).getString("account");
            // The stored account is decrypted with a key from DeviceUtils.getDeviceHash. If
            // nothing is stored, an empty account is sent.
            String account = encryptedAccount != null ? new AesCipher().decrypt(DeviceUtils.getDeviceHash(this.activity), encryptedAccount) : "";
            // The trimmed text is sent, so leading and trailing whitespace never reaches the
            // request.
            RequestManager.getInstance(this.activity).send(new FeedbackSubmitCallback(this, new P10019FeedbackReq(this.activity, account, this.input.getText().toString().trim())));
        }
    }
}
