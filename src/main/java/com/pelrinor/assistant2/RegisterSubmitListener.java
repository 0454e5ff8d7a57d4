package com.pelrinor.assistant2;

import android.view.View;
import android.widget.EditText;

/**
 * Click listener for submit button on registration screen.
 */
class RegisterSubmitListener implements View.OnClickListener {

    final RegisterActivity activity;
    final EditText phoneInput;
    final EditText passwordInput;
    final EditText codeInput;

    RegisterSubmitListener(RegisterActivity activity, EditText phoneInput, EditText passwordInput, EditText codeInput) {
        this.activity = activity;
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
        this.codeInput = codeInput;
    }

    @Override
    public void onClick(View view) {
        // All three inputs are trimmed before validation and submission.
        String phone = phoneInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        // The submitting flag blocks duplicate submits until it is reset, as RegisterResultCallback
        // does on every outcome.
        if (activity.validateRegisterInput(phone, password, code) && !activity.submitting) {
            activity.submitting = true;
            activity.register(phone, password, code);
        }
    }
}
