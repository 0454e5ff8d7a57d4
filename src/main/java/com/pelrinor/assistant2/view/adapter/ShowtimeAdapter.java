/*
 * Binds ItemInfo items into a RecyclerView whose rows alternate between a left and a right layout.
 * Layout ids serve as view types: getItemViewType picks one by parity and createShowtimeHolder
 * inflates it into a ShowtimeViewHolder. Each row shows the item's image, title and a positive
 * status number. A click opens the item through ShowtimeArticleClickListener, which reads this
 * adapter's context.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pelrinor.assistant2.R;
import com.pelrinor.assistant2.model.ItemInfo;

import java.util.List;

public class ShowtimeAdapter extends RecyclerView.Adapter {

  Context context;
  private List<ItemInfo> items;

  public ShowtimeAdapter(Context context, List<ItemInfo> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Even positions use the left layout and odd positions the right, e.g. 0 and 2 left, 1 right.
    return position % 2 == 0 ? R.layout.item_activity_zone_showtime_left
        : R.layout.item_activity_zone_showtime_right;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createShowtimeHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder returns only ShowtimeViewHolder instances.
    bindShowtime((ShowtimeViewHolder) holder, position);
  }

  public void bindShowtime(ShowtimeViewHolder holder, int position) {
    ItemInfo item = items.get(position);

    ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.image);
    // The picture comes from getSummary and is center-cropped to fit.
    Picasso.with(context).load(item.getSummary()).placeholder(R.mipmap.showtime_default).fit().centerCrop().into(imageView);
    TextView titleTextView = (TextView) holder.itemView.findViewById(R.id.titleTextView);
    titleTextView.setText(item.getTitle());
    TextView indicatorTextView = (TextView) holder.itemView.findViewById(R.id.indicatorTextView);
    // Only a status above zero is shown as its number, e.g. 3 shows "3", while 0 or a negative
    // status hides the indicator on recycled rows too.
    if (item.getStatus() > 0) {
      indicatorTextView.setVisibility(View.VISIBLE);
      indicatorTextView.setText(String.valueOf(item.getStatus()));
    } else {
      indicatorTextView.setVisibility(View.GONE);
    }

    // A fresh listener per bind ties a recycled row's click to its current item.
    holder.itemView.setOnClickListener(new ShowtimeArticleClickListener(this, item));
  }

  public ShowtimeViewHolder createShowtimeHolder(ViewGroup parent, int viewType) {
    // viewType is the layout id chosen in getItemViewType.
    View view = View.inflate(context, viewType, null);
    return new ShowtimeViewHolder(view);
  }
}
