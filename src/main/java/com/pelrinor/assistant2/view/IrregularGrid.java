/*
 * Four-cell LinearLayout that inflates a fixed layout and fills it from ZoneItems. Every
 * constructor runs init, which inflates grid_4cells into this view and caches the four cells.
 * bindItems then sets each cell's title and clip text, loads that cell's image with Picasso and
 * attaches a GridItemClickListener. onMeasure keeps the height at a fixed fraction of the width.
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
import com.pelrinor.assistant2.model.ZoneItem;

import java.util.ArrayList;

/**
 * 不规则的GridView
 *
 * 即使用固定的样式，而非自己排列View
 */
public class IrregularGrid extends LinearLayout {

    /**
     * Used by Picasso and read by GridItemClickListener to start the game activity.
     */
    Context context;

    /**
     * Index order follows grid_cell1 to grid_cell4 and matches the per-cell image names and
     * placeholders chosen in bindItems.
     */
    private View[] cells = new View[4];
    public IrregularGrid(Context context) {
        super(context);
        init(context);
    }

    public IrregularGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public IrregularGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IrregularGrid(Context context, AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this grid as root attaches the layout's views to it, so the cell lookups
        // below search the new children.
        View view = LayoutInflater.from(context).inflate(R.layout.grid_4cells, this);
        cells[0] = view.findViewById(R.id.grid_cell1);
        cells[1] = view.findViewById(R.id.grid_cell2);
        cells[2] = view.findViewById(R.id.grid_cell3);
        cells[3] = view.findViewById(R.id.grid_cell4);
    }

    /**
     * 数据绑定
     *
     * @param items 数据
     */
    public void bindItems(ArrayList<ZoneItem> items) {
        // At least four items are needed; a null or shorter list leaves the cells as they were,
        // and items past the fourth are ignored.
        if (items == null || items.size() < cells.length) return;

        for (int i = 0; i < cells.length; i++) {
            ZoneItem item = items.get(i);
            // Each cell has its own backImageView, titleTextView and clipTextView, looked up
            // within that cell.
            ImageView imageView = ((ImageView) cells[i].findViewById(R.id.backImageView));
            TextView titleTextView = ((TextView) cells[i].findViewById(R.id.titleTextView));
            TextView clipTextView = ((TextView) cells[i].findViewById(R.id.clipTextView));

            titleTextView.setText(item.getName());
            // The clip line shows getImgUrl, while the image path below comes from getDate.
            clipTextView.setText(item.getImgUrl());

            // 注：这里是直接缩小为合适的比例
            switch (i) {
                // Each case swaps zs-icon.png in the path for a cell-specific file name and sets
                // its own placeholder; a path without that name loads unchanged.
                case 0: {
                    Picasso.with(context).load(
                            item.getDate().replace("zs-icon.png", "344_470.png"))
                            .placeholder(R.mipmap.grid1_default).fit().into(imageView);
                    break;
                }
                case 1: {
                    Picasso.with(context).load(
                            item.getDate().replace("zs-icon.png", "227_217.png"))
                            .placeholder(R.mipmap.grid2_default).fit().into(imageView);
                    break;
                }
                case 2: {
                    Picasso.with(context).load(
                            item.getDate().replace("zs-icon.png", "156_252.png"))
                            .placeholder(R.mipmap.grid3_default).fit().into(imageView);
                    break;
                }
                case 3: {
                    Picasso.with(context).load(
                            item.getDate().replace("zs-icon.png", "224_252.png"))
                            .placeholder(R.mipmap.grid4_default).fit().into(imageView);
                    break;
                }
                // Not reached while cells holds four entries.
                default:
                    break;
            }

            // A new listener on every bind replaces the previous one, so clicks always open the
            // most recently bound item.
            cells[i].setOnClickListener(new GridItemClickListener(this, item));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the width divided by 2.2978723 and forced exact; for example, a width of 1080
        // px gives a height of about 470 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (
                MeasureSpec.getSize(widthMeasureSpec) / 2.2978723f), MeasureSpec.EXACTLY));
    }
}
