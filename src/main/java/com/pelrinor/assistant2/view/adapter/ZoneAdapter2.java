/*
 * Supplies rows for a list of Article items using the item_myzones layout. Each row is split into
 * a full-width left part and a right part of fixed width. getView inflates a view when none can be
 * reused, caches the child lookups in a ZoneViewHolder tag, then on every bind resets both widths
 * and fills the title, date text and image. A click on the right part is routed by
 * ZoneItemClickListener to the ViewClickListener set with setListener, along with the row
 * position. The class mirrors FavoriteAdapter apart from the layout, the subtitle source, the
 * placeholder and the listener type.
 */
package com.pelrinor.assistant2.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pelrinor.assistant2.R;
import com.pelrinor.assistant2.model.Article;

import java.util.List;

public class ZoneAdapter2 extends BaseAdapter {
    private Activity activity = null;

    private List<Article> items;

    /**
     * Width of the right part in pixels, applied on every bind; zero collapses it.
     */
    private int rightViewWidth = 0;

    /**
     * Package-visible for ZoneItemClickListener; while it is null, clicks on the right part are
     * ignored.
     */
    ViewClickListener listener = null;

    public ZoneAdapter2(Activity context, List<Article> items, int rightViewWidth) {
        this.activity = context;
        this.items = items;
        this.rightViewWidth = rightViewWidth;
    }

    public void setListener(ViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows rather than throwing.
        if (items == null)
            return 0;

        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed here; a listener receives only the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so the ids after a removed item shift down by one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZoneViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_myzones, parent, false);
            viewHolder = new ZoneViewHolder();
            viewHolder.leftView = convertView.findViewById(R.id.item_left);
            viewHolder.rightView = convertView.findViewById(R.id.item_right);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.gameImageView);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.gameNameTextView);
            viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.strategyTitleTextView);
            viewHolder.deleteButton = (TextView) convertView.findViewById(R.id.buttonDelete);
            convertView.setTag(viewHolder);
        } else {
            // A reused view already carries the ZoneViewHolder tag set in the branch above.
            viewHolder = (ZoneViewHolder) convertView.getTag();
        }

        // The params are reapplied on every bind, so a reused row returns to a full-width left
        // part and a right part of rightViewWidth, whatever sizes it had before.
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        viewHolder.leftView.setLayoutParams(leftParams);

        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(rightViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        viewHolder.rightView.setLayoutParams(rightParams);

        Article zone = items.get(position);
        viewHolder.titleView.setText(zone.getTitle());
        // The subtitle shows the getDate() text as it is, whereas FavoriteAdapter formats a
        // timestamp.
        viewHolder.subtitleView.setText(zone.getDate());
        // As in FavoriteAdapter, an empty URL is passed as null, which Picasso takes as no image and
        // shows the placeholder.
        Picasso.with(activity).load(TextUtils.isEmpty(zone.getImgUrl()) ? null : zone.getImgUrl()).placeholder(R.mipmap.search_result_game_default).fit().into(viewHolder.imageView);
        // A new listener per bind keeps the captured position matched to the row that a reused
        // view now shows.
        viewHolder.rightView.setOnClickListener(new ZoneItemClickListener(this, position));
        return convertView;
    }
}
