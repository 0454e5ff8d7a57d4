/*
 * Handles the response to a feedback submission. It reaches FeedbackActivity through the listener
 * that sent the request.
 */
package com.pelrinor.assistant2;

import android.widget.Toast;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.protocol.Response;

class FeedbackSubmitCallback extends ApiRequest<Response> {
    final FeedbackSubmitListener listener;

    FeedbackSubmitCallback(FeedbackSubmitListener feedbackSubmitListener, Request request) {
        super(request);
        this.listener = feedbackSubmitListener;
    }

    @Override
    public void onSuccess(Response response) {
        // Restores the button label that FeedbackSubmitListener treats as idle, so the user can
        // submit again after any response.
        this.listener.activity.applyButton.setText("\u63d0\u4ea4");
        // A result of 1 shows a long success toast and closes the screen. Any other result shows
        // the server's own message in a short toast.
        if (response.getResult() == 1) {
            Toast.makeText(this.listener.activity.getApplicationContext(), "\u63d0\u4ea4\u6210\u529f\uff0c\u611f\u8c22\u60a8\u7684\u5b9d\u8d35\u610f\u89c1", Toast.LENGTH_LONG).show();
            this.listener.activity.finish();
            return;
        }
        Toast.makeText(this.listener.activity.getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Exception e) {
        // A network error also restores the idle label and then shows a fixed short toast.
        this.listener.activity.applyButton.setText("\u63d0\u4ea4");
        Toast.makeText(this.listener.activity.getApplicationContext(), "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
