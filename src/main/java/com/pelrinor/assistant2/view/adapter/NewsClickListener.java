/*
 * Starts ZoneNewsActivity on click and passes adapter.gameId, read at click time rather than at
 * construction.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.ZoneNewsActivity;

class NewsClickListener implements View.OnClickListener {
	final ZoneAdapter adapter;
	
	NewsClickListener(ZoneAdapter adapter) {
		this.adapter = adapter;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ZoneNewsActivity.class);
		intent.putExtra("gameId", adapter.gameId);
		adapter.activity.startActivity(intent);
	}
}
