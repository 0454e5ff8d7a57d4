package com.pelrinor.assistant2;

import android.view.View;

/**
 * Click listener for back button on registration screen.
 */
class RegisterBackListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterBackListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes the registration screen without submitting the entered data.
        activity.finish();
    }
}
