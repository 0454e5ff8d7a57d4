/*
 * Opens ZoneShowtimeActivity with the host's gameId. The host's activity and gameId are read when
 * clicked, not at construction.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.ZoneShowtimeActivity;

class ZoneShowtimeClickListener implements View.OnClickListener {

  final ZoneAdapter host;

  ZoneShowtimeClickListener(ZoneAdapter host) {
    this.host = host;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(host.activity, ZoneShowtimeActivity.class);
    intent.putExtra("gameId", host.gameId);
    host.activity.startActivity(intent);
  }
}
