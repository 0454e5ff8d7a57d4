/*
 * Supplies rows to an AdapterView for a list of saved Article items. Each row is split into a
 * full-width left part and a right part of fixed width that acts as the delete control. getView
 * inflates item_myfav when no view can be reused and caches its child views in a
 * FavoriteViewHolder tag. On every bind it resets both widths and fills the title, formatted time
 * and image. A click on the right part goes through FavoriteItemClickListener to the
 * FavoriteItemListener set with setListener, which receives the row position.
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
import com.pelrinor.assistant2.util.TimeFormatter;

import java.util.List;

public class FavoriteAdapter extends BaseAdapter {
    private Activity activity = null;

    private List<Article> items;

    /**
     * Width of the right part in pixels, given as deleteMenuWidth and applied on every bind; zero
     * leaves it no width.
     */
    private int rightViewWidth = 0;

    /**
     * Package-visible so FavoriteItemClickListener can read it at click time; while it is null,
     * clicks on the right part do nothing.
     */
    FavoriteItemListener listener = null;

    public FavoriteAdapter(Activity context, List<Article> items, int deleteMenuWidth) {
        this.activity = context;
        this.items = items;
        this.rightViewWidth = deleteMenuWidth;
    }

    public void setListener(FavoriteItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list rather than throwing.
        if (items == null)
            return 0;

        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed here, so a FavoriteItemListener receives only the position and
        // looks the item up itself.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so the ids after a removed item shift down by one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FavoriteViewHolder viewHolder = null;
        // A null convertView means nothing can be reused, so the layout is inflated and the child
        // lookups are done once and stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_myfav, parent, false);
            viewHolder = new FavoriteViewHolder();
            viewHolder.leftView = convertView.findViewById(R.id.item_left);
            viewHolder.rightView = convertView.findViewById(R.id.item_right);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.gameImageView);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.gameNameTextView);
            viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.strategyTitleTextView);
            viewHolder.deleteButton = (TextView) convertView.findViewById(R.id.buttonDelete);
            convertView.setTag(viewHolder);
        } else {
            // A reused view already carries the FavoriteViewHolder tag set in the branch above.
            viewHolder = (FavoriteViewHolder) convertView.getTag();
        }

        // Layout params are reapplied on every bind so a recycled row returns to full-width left
        // and rightViewWidth right.
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        viewHolder.leftView.setLayoutParams(leftParams);

        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(rightViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        viewHolder.rightView.setLayoutParams(rightParams);

        Article item = items.get(position);
        viewHolder.titleView.setText(item.getTitle());
        viewHolder.subtitleView.setText(TimeFormatter.formatTimeAgo(item.getTimestamp()));
        // A null or empty image URL is passed as null, which makes no Picasso request and shows
        // the placeholder in place of an earlier row's image.
        Picasso.with(activity).load(TextUtils.isEmpty(item.getImgUrl()) ? null : item.getImgUrl())
                .placeholder(R.mipmap.article_default).fit().into(viewHolder.imageView);
        // The listener captures the position at bind time and is replaced on each bind, so a
        // reused row always reports the position it currently shows.
        viewHolder.rightView.setOnClickListener(new FavoriteItemClickListener(this, position));
        return convertView;
    }
}
