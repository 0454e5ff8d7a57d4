/*
 * Opens the device's SMS composer with a prefilled promotional message and no recipient.
 */
package com.pelrinor.assistant2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click listener for sms share button on share app screen.
 */
class SmsShareListener implements View.OnClickListener {

    final ShareAppActivity activity;

    SmsShareListener(ShareAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // ACTION_SENDTO with a bare smsto: URI leaves the recipient empty and limits the handlers
        // to messaging apps.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", "我发现了一个很神的攻略APP，你也装一个吧！http://www.guide-app.example");
        activity.startActivity(intent);
    }
}
