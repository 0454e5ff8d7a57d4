/*
 * Opens ZoneStrategyActivity with the host's gameId, title as "gameName", ids as "categoryIds" and
 * labels as "categoryNames". Every value is read from the host when clicked, so the listener holds
 * no copies of them.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.ZoneStrategyActivity;

class ZoneStrategyClickListener implements View.OnClickListener {

  final ZoneAdapter host;

  ZoneStrategyClickListener(ZoneAdapter host) {
    this.host = host;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(host.activity, ZoneStrategyActivity.class);
    intent.putExtra("gameId", host.gameId);
    intent.putExtra("gameName", host.title);
    intent.putExtra("categoryIds", host.ids);
    intent.putExtra("categoryNames", host.labels);
    host.activity.startActivity(intent);
  }
}
