/*
 * Click handler for one IrregularGrid cell. It starts GameActivity for a result with request code
 * 6637 and passes the cell's ZoneItem fields as extras.
 */
package com.pelrinor.assistant2.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.GameActivity;
import com.pelrinor.assistant2.model.ZoneItem;

class GridItemClickListener implements View.OnClickListener {

    final IrregularGrid grid;
    final ZoneItem item;
    
    GridItemClickListener(IrregularGrid grid, ZoneItem item) {
        this.grid = grid;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The grid's context is later cast to Activity to start the activity for a result, so the
        // grid must live in an Activity context.
        Intent intent = new Intent(grid.context, GameActivity.class);
        intent.putExtra("gameId", item.getIndex());
        intent.putExtra("gameName", item.getName());
        // The icon extra comes from getDate and the summary extra from getImgUrl; these are the
        // same fields IrregularGrid uses for the cell image path and the clip text.
        intent.putExtra("gameIcon", item.getDate());
        intent.putExtra("gameSummary", item.getImgUrl());
        ((Activity) grid.context).startActivityForResult(intent, 6637);
    }
}
