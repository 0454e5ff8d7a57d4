/*
 * Handles a click on the registration screen by starting UserAgreementActivity, with the held
 * RegisterActivity serving both as the Intent's Context and as the caller.
 */
package com.pelrinor.assistant2;

import android.content.Intent;
import android.view.View;

/**
 * Click listener that opens the user agreement screen.
 */
class AgreementClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    AgreementClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, UserAgreementActivity.class));
    }
}
