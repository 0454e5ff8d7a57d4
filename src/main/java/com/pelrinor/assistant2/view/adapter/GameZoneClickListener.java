/*
 * Opens GameActivity for one ZoneItem when a row's zone button is clicked. It uses the same extras
 * and request code 6637 as GameItemClickListener, so the returned result does not show which of
 * the two started the activity.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.GameActivity;
import com.pelrinor.assistant2.model.ZoneItem;

class GameZoneClickListener implements View.OnClickListener {
    final GameListAdapter adapter;

    final ZoneItem game;

    GameZoneClickListener(GameListAdapter adapter, ZoneItem game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, GameActivity.class);
        intent.putExtra("gameId", game.getIndex());
        intent.putExtra("gameName", game.getName());
        intent.putExtra("gameIcon", game.getDate());
        intent.putExtra("gameSummary", game.getImgUrl());
        adapter.activity.startActivityForResult(intent, 6637);
    }
}
