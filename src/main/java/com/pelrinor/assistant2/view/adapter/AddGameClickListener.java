/*
 * Starts GameListActivity from the ZoneAdapter's activity on click, with no extras attached.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.GameListActivity;

class AddGameClickListener implements View.OnClickListener {
	final ZoneAdapter adapter;
	
	AddGameClickListener(ZoneAdapter adapter) {
		this.adapter = adapter;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, GameListActivity.class);	
		adapter.activity.startActivity(intent);
	}
}
