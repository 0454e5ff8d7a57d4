/*
 * Opens ZoneEventActivity with the host's gameId. The host's activity and gameId are read when
 * clicked, so later changes to them are seen.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.ZoneEventActivity;

class ZoneEventClickListener implements View.OnClickListener {

  final ZoneAdapter host;

  ZoneEventClickListener(ZoneAdapter host) {
    this.host = host;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(host.activity, ZoneEventActivity.class);
    intent.putExtra("gameId", host.gameId);
    host.activity.startActivity(intent);
  }
}
