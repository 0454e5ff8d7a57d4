/*
 * Opens GameActivity for one ZoneItem when a game row is clicked. It sends the index, the name,
 * getDate() as gameIcon and getImgUrl() as gameSummary, and starts the activity for a result with
 * request code 6637. GameZoneClickListener does the same.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.GameActivity;
import com.pelrinor.assistant2.model.ZoneItem;

class GameItemClickListener implements View.OnClickListener {
    final GameListAdapter adapter;

    final ZoneItem game;

    GameItemClickListener(GameListAdapter adapter, ZoneItem game) {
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
