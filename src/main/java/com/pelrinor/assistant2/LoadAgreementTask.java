/*
 * Reads the agreement text from the bundled asset file off the main thread, then posts it to the
 * main looper so the text view is set on the UI thread.
 */
package com.pelrinor.assistant2;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

class LoadAgreementTask implements Runnable {
	final UserAgreementActivity activity;
	final TextView view;
	
	LoadAgreementTask(UserAgreementActivity activity, TextView view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		String text = activity.readAssetFile("user_agreement.txt");
		new Handler(Looper.getMainLooper()).post(new SetAgreementTextTask(this, text));
	}
	
}
