/*
 * Click handler that closes the user agreement screen by finishing the activity it was built with.
 */
package com.pelrinor.assistant2;

import android.view.View;

class AgreementFinishClickListener implements View.OnClickListener {
	final UserAgreementActivity activity;
	
	AgreementFinishClickListener(UserAgreementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
	
}
