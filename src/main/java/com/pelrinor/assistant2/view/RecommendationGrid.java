/*
 * Vertical block with a title bar and four recommendation cells, inflated from the recommendation
 * layout. Each constructor calls init, which sets the title text and caches the cells. bindItems
 * then loads each ItemInfo's image with Picasso, sets its title and attaches a
 * RecommendationClickListener.
 */
package com.pelrinor.assistant2.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pelrinor.assistant2.R;
import com.pelrinor.assistant2.model.ItemInfo;

import java.util.ArrayList;

/**
 * 精品推荐
 *
 * 不是规则的GridView。
 * 该网格只显示前4个推荐信息。
 */
public class RecommendationGrid extends LinearLayout {

    /**
     * Used by Picasso and passed along through this grid to the click listener.
     */
    Context context;

    private View[] cells = new View[4];
    public RecommendationGrid(Context context) {
        super(context);
        init(context);
    }

    public RecommendationGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RecommendationGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RecommendationGrid(Context context, AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Vertical orientation stacks the inflated title bar above the cell rows.
        setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.recommendation, this);
        ((TextView) view.findViewById(R.id.columnTitleBar).findViewById(R.id.titleBarTextView)).setText("精品推荐");
        // Cells are looked up in the inflated layout in index order, matching the item order used
        // by bindItems.
        cells[0] = view.findViewById(R.id.grid_cell1);
        cells[1] = view.findViewById(R.id.grid_cell2);
        cells[2] = view.findViewById(R.id.grid_cell3);
        cells[3] = view.findViewById(R.id.grid_cell4);
    }

    public void bindItems(ArrayList<ItemInfo> items) {
        // A null list or fewer than four items leaves the cells as inflated; only the first four
        // items are shown.
        if (items == null || items.size() < cells.length) return;

        for (int i = 0; i < cells.length; i++) {
            ItemInfo item = items.get(i);
            ImageView imageView = ((ImageView) cells[i].findViewById(R.id.bannerImageView));
            // The image URL comes from getSummary; recommendation_default shows while it loads,
            // and fit sizes the image to the ImageView.
            Picasso.with(context).load(item.getSummary())
                    .placeholder(R.mipmap.recommendation_default).fit().into(imageView);
            TextView titleTextView = (TextView) cells[i].findViewById(R.id.titleTextView);
            titleTextView.setText(item.getTitle());
            // Each bind installs a fresh listener tied to that cell's current item.
            cells[i].setOnClickListener(new RecommendationClickListener(this, item));
        }
    }
}
