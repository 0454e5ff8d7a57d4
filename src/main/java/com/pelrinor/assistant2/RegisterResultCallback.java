/*
 * Handles the reply to a registration or password change. On result 1 it closes the screen and
 * shows a success toast picked by the intent's agreement extra: true or missing means
 * registration, false means password change. Any other result toasts the server's message. Both
 * branches clear submitting, so the user can submit again.
 */
package com.pelrinor.assistant2;

import android.widget.Toast;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.protocol.Response;

/**
 * Callback for handling registration results.
 */
class RegisterResultCallback extends ApiRequest<Response> {

    final RegisterActivity activity;

    RegisterResultCallback(RegisterActivity activity, Request request) {
        super(request);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response) {
        if (response.getResult() == 1) {
            // A missing extra defaults to true, so the registration message is shown.
            if (activity.getIntent().getBooleanExtra("agreement", true)) {
                Toast.makeText(activity.getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "修改账户密码成功", Toast.LENGTH_SHORT).show();
            }
            activity.finish();
        } else {
            Toast.makeText(activity.getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
        }
        activity.submitting = false;
    }

    @Override
    public void onError(Exception ex) {
        // Errors are told in a toast and unlock the submit button.
        Toast.makeText(activity.getApplicationContext(), "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        activity.submitting = false;
    }
}
