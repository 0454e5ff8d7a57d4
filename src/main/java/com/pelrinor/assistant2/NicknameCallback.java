/*
 * Handles the server's answer to a nickname change sent by NicknameSaveListener. On result 1 it
 * stores the trimmed text of the activity's input field as the nickname preference and closes the
 * screen. Any other result shows the server's message in a toast.
 */
package com.pelrinor.assistant2;

import android.widget.Toast;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.protocol.Response;
import com.pelrinor.assistant2.util.PreferenceStore;

/**
 * Nickname API request callback.
 */
class NicknameCallback extends ApiRequest<Response> {

    final NicknameSaveListener saveListener;

    NicknameCallback(NicknameSaveListener saveListener, Request request) {
        super(request);
        this.saveListener = saveListener;
    }

    @Override
    public void onSuccess(Response response) {
        if (response.getResult() == 1) {
            // The field is read again here, so any text edited after pressing save is what gets
            // stored.
            PreferenceStore.getInstance(saveListener.activity).putString("nickname", saveListener.activity.contentEditText.getText().toString().trim());
            saveListener.activity.finish();
        } else {
            Toast.makeText(saveListener.activity.getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Failures are told in a toast; the user can press save again.
     */
    @Override
    public void onError(Exception ex) {
        Toast.makeText(saveListener.activity.getApplicationContext(), "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
