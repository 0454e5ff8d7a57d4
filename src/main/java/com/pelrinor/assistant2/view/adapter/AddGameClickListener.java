package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.GameListActivity;

/**
 * Opens the game list so the user can add a game.
 */
class AddGameClickListener implements View.OnClickListener {
	final ZoneAdapter outer;
	
	AddGameClickListener(ZoneAdapter outer) {
		this.outer = outer;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(outer.activity, GameListActivity.class);	
		outer.activity.startActivity(intent);
	}
}
