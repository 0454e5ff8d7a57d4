package com.pelrinor.assistant2;

import android.view.View;
import android.widget.EditText;

/**
 * Click listener for submit button on registration screen.
 */
class RegisterSubmitListener implements View.OnClickListener {

    final RegisterActivity activity;
    final EditText firstInput;
    final EditText secondInput;
    final EditText thirdInput;

    RegisterSubmitListener(RegisterActivity activity, EditText firstInput, EditText secondInput, EditText thirdInput) {
        this.activity = activity;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
    }

    @Override
    public void onClick(View view) {
        // All three inputs are trimmed before validation and submission.
        String firstText = firstInput.getText().toString().trim();
        String secondText = secondInput.getText().toString().trim();
        String thirdText = thirdInput.getText().toString().trim();
        // The accepted flag blocks duplicate submits until it is reset, as RegisterResultCallback
        // does on every outcome.
        if (activity.validateRegisterInput(firstText, secondText, thirdText) && !activity.accepted) {
            activity.accepted = true;
            activity.register(firstText, secondText, thirdText);
        }
    }
}
