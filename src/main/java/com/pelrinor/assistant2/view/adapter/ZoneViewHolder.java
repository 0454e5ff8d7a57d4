/*
 * Caches one zone row's child views in the row's tag so getView skips repeated findViewById
 * lookups.
 */
package com.pelrinor.assistant2.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ZoneViewHolder {
    View leftView;
    View rightView;
    ImageView imageView;
    TextView titleView;
    TextView subtitleView;
    TextView deleteButton;
}
