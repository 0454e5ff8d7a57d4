/*
 * Opens GameActivity for one recommended game, passing four of the ZoneItem's values as extras
 * under fixed keys.
 */
package com.pelrinor.assistant2.search;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.GameActivity;
import com.pelrinor.assistant2.model.ZoneItem;

class GameItemClickListener implements View.OnClickListener {
  final SearchFragment owner;
  final ZoneItem gameInfo;

  GameItemClickListener(SearchFragment owner, ZoneItem gameInfo) {
    this.owner = owner;
    this.gameInfo = gameInfo;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(owner.getActivity(), GameActivity.class);
    intent.putExtra("gameId", gameInfo.getIndex());
    intent.putExtra("gameName", gameInfo.getName());
    intent.putExtra("gameIcon", gameInfo.getDate());
    intent.putExtra("gameSummary", gameInfo.getImgUrl());
    // The activity starts it rather than the fragment, so the result for request code 6637 comes
    // back to the activity's onActivityResult.
    owner.getActivity().startActivityForResult(intent, 6637);
  }
}
