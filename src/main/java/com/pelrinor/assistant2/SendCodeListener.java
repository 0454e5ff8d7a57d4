/*
 * Requests an SMS code for the trimmed phone number, then locks the button for a sixty-second
 * countdown that runs on a worker thread.
 */
package com.pelrinor.assistant2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Send code button click listener for registration screen.
 */
class SendCodeListener implements View.OnClickListener {

    final RegisterActivity activity;
    final Button button;
    final EditText phoneEditText;

    SendCodeListener(RegisterActivity activity, Button button, EditText phoneEditText) {
        this.activity = activity;
        this.button = button;
        this.phoneEditText = phoneEditText;
    }

    @Override
    public void onClick(View view) {
        // Disabling the button first stops repeat taps while the number is checked; an invalid
        // number re-enables it straight away.
        button.setEnabled(false);
        String phone = phoneEditText.getText().toString().trim();
        if (activity.validatePhone(phone)) {
            activity.requestSmsCode(phone);
            // The original colours are taken before the button is greyed, so
            // CountdownFinishRunnable can restore them.
            final ColorStateList textColors = button.getTextColors();
            button.setTextColor(Color.parseColor("#C8C7CC"));
            new Thread(new CountdownRunnable(this, textColors)).start();
        } else {
            button.setEnabled(true);
        }
    }
}
