/*
 * Callback that receives a clicked view together with its position.
 */
package com.pelrinor.assistant2.view.adapter;

import android.view.View;

public interface ViewClickListener {
	void onViewClick(View view, int position);
}
