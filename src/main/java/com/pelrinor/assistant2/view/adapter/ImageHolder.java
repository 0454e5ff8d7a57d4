/*
 * Plain holder with a single ImageView field and no behavior.
 */
package com.pelrinor.assistant2.view.adapter;

import android.widget.ImageView;

class ImageHolder {
    ImageView image;
  }
