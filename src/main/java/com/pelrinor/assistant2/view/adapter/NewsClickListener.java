package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.ZoneNewsActivity;

class NewsClickListener implements View.OnClickListener {
	final ZoneAdapter outer;
	
	NewsClickListener(ZoneAdapter outer) {
		this.outer = outer;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(outer.activity, ZoneNewsActivity.class);
		// ZoneNewsActivity reads the zone's game under the "gameId" key.
		intent.putExtra("gameId", outer.gameId);
		outer.activity.startActivity(intent);
	}
}
