/*
 * Forwards a click on a zone row's right part, with its position, to the adapter's
 * ViewClickListener as read at click time; without a listener the click does nothing.
 */
package com.pelrinor.assistant2.view.adapter;

import android.view.View;

class ZoneItemClickListener implements View.OnClickListener {
    final ZoneAdapter2 adapter;
    final int position;

    ZoneItemClickListener(ZoneAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onViewClick(v, position);
        }
    }
}
