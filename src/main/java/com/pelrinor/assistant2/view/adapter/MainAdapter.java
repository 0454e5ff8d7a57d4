/*
 * Feeds a RecyclerView with one header row, one row per ItemInfo and one loading footer row.
 * Layout resource ids double as view types: getItemViewType picks an id and onCreateViewHolder
 * inflates that same id. The header shows banners, zone items and recommendations handed in
 * through setters. Item rows with isSelected true show up to three images looked up in urlCache,
 * and all other rows show a single-image article. None of the setters, nor changes to urlCache,
 * call a notify method, so they only affect rows bound afterwards.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.pelrinor.assistant2.R;
import com.pelrinor.assistant2.model.ItemBrief;
import com.pelrinor.assistant2.model.ItemInfo;
import com.pelrinor.assistant2.model.ZoneItem;
import com.pelrinor.assistant2.util.TimeFormatter;
import com.pelrinor.assistant2.view.BannerIndicator;
import com.pelrinor.assistant2.view.BannerPager;
import com.pelrinor.assistant2.view.IrregularGrid;
import com.pelrinor.assistant2.view.RecommendationGrid;

import java.util.ArrayList;
import java.util.HashMap;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  Context context;
  /**
   * Fixed at one header row and one footer row; getItemViewType and onBindViewHolder both compare
   * positions against these counts.
   */
  private int headerCount = 1;
  private int footerCount = 1;
  private ArrayList<ItemBrief> banners;
  private ArrayList<ItemInfo> items;
  private ArrayList<ZoneItem> irregularItems;
  private ArrayList<ItemInfo> recommendations;
  private boolean showLoading = true;
  /**
   * Maps an item's getIndex to its image URLs. Callers fill it through getUrlCache, and in this
   * class only bindSetItem reads it.
   */
  private HashMap<Integer, String[]> urlCache = new HashMap<>();

  public MainAdapter(Context context, ArrayList<ItemInfo> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public int getItemCount() {
    // Example: three items give 1 + 3 + 1 = 5 rows.
    return headerCount + items.size() + footerCount;
  }

  @Override
  public int getItemViewType(int position) {
    // With 5 rows, position 0 is the header, position 4 is the footer (5 - 4 == 1), and positions
    // 1 to 3 read items 0 to 2, choosing the image-set or article layout by isSelected.
    return
        position < headerCount ? R.layout.recyclerview_header_fragment_main
            : getItemCount() - position == footerCount ? R.layout.recyclerview_footer
                : items.get(position - headerCount).isSelected() ? R.layout.item_fragment_main_image :
                    R.layout.item_fragment_main_article;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is the layout id from getItemViewType, so each row kind inflates its own layout.
    View view = View.inflate(context, viewType, null);
    return new ArticleViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (position < headerCount) {
      bindHeader(holder.itemView);
    } else if (getItemCount() - position == footerCount) {
      bindLoading(holder.itemView);
    } else {
      // Shifts past the header so position 1 reads items.get(0).
      position = position - headerCount;
      ItemInfo item = items.get(position);
      if (item.isSelected()) {
        bindSetItem(holder.itemView, item);
      } else {
        bindArticleItem(holder.itemView, item);
      }
    }
  }

  public void bindHeader(View view) {
    // Without banners the pager is left as it was, while the two grids are bound either way, even
    // with null lists.
    if (banners != null) {
      BannerPager viewPager = (BannerPager) view.findViewById(R.id.bannerViewPager);
      // Each header bind builds a new BannerPagerAdapter and restarts auto-scroll.
      viewPager.setAdapter(new BannerPagerAdapter(context, banners));
      viewPager.setAutoScrollDurationFactor(5.);
      viewPager.setInterval(3000);
      viewPager.startAutoScroll();

      BannerIndicator indicator = (BannerIndicator) view.findViewById(R.id.bannerIndicator);
      indicator.setViewPager(viewPager);
    }
    IrregularGrid irregularGrid = (IrregularGrid) view.findViewById(R.id.irregularGrid);
    irregularGrid.bindItems(irregularItems);
    RecommendationGrid recommendationGrid = (RecommendationGrid) view.findViewById(R.id.recommendationGrid);
    recommendationGrid.bindItems(recommendations);
  }

  public void bindSetItem(View view, ItemInfo item) {
    String[] rawUrls = urlCache.get(item.getIndex());
    // Three slots, one per image view. Example: five cached URLs fill slots 0 to 2 and drop the
    // last two, while a single URL leaves slots 1 and 2 null.
    String[] urls = new String[3];
    if (rawUrls != null) {
      for (int i = 0; i < rawUrls.length && i < urls.length; i++) {
        urls[i] = rawUrls[i];
      }
    }

    ImageView imageView1 = (ImageView) view.findViewById(R.id.setImg1ImageView);
    Picasso.with(context).load(urls[0]).placeholder(R.mipmap.img_set_default).fit().centerCrop().into(imageView1);
    // The listener constructor takes (slotUrls, urls), so its slotUrls receives this three-slot
    // copy and its urls receives the full cached array.
    imageView1.setOnClickListener(new ImageSetFirstClickListener(this, urls, rawUrls, item));

    ImageView imageView2 = (ImageView) view.findViewById(R.id.setImg2ImageView);
    Picasso.with(context).load(urls[1]).placeholder(R.mipmap.img_set_default).fit().centerCrop().into(imageView2);
    imageView2.setOnClickListener(new ImageSetSecondClickListener(this, urls, rawUrls, item));

    ImageView imageView3 = (ImageView) view.findViewById(R.id.setImg3ImageView);
    Picasso.with(context).load(urls[2]).placeholder(R.mipmap.img_set_default).fit().centerCrop().into(imageView3);
    imageView3.setOnClickListener(new ImagePositionClickListener(this, urls, rawUrls, item));

    TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
    titleTextView.setText(item.getTitle());
    TextView dateTextView = (TextView) view.findViewById(R.id.dateTextView);
    dateTextView.setText(TimeFormatter.formatTimeAgo(item.getTimestamp()));
    // The count shows the full cached length, such as "5" for five URLs rather than the three
    // drawn. Empty text clears a recycled row's old count.
    if (rawUrls != null) {
      ((TextView) view.findViewById(R.id.indicatorTextView)).setText(String.valueOf(rawUrls.length));
    } else {
      ((TextView) view.findViewById(R.id.indicatorTextView)).setText("");
    }

    // The row-wide listener is attached only when a first image URL exists; otherwise a recycled
    // row drops the previous item's listener.
    if (urls[0] != null) {
      view.setOnClickListener(new ImageClickListener(this, rawUrls, item));
    } else {
      view.setOnClickListener(null);
    }
  }

  /**
   * Read only by bindHeader, so the banners appear after the header is next bound.
   */
  public void setBanners(ArrayList<ItemBrief> banners) {
    this.banners = banners;
  }

  public void setShowLoading(boolean showLoading) {
    this.showLoading = showLoading;
  }

  /**
   * Styles the footer bar when showLoading is true and removes it from layout otherwise.
   */
  public void bindLoading(View view) {
    CircleProgressBar progressBar = (CircleProgressBar) view.findViewById(R.id.loadingProgressBar);
    if (showLoading) {
      progressBar.setCircleBackgroundEnabled(false);
      progressBar.setColorSchemeColors(Color.parseColor("#00DDFF"), Color.parseColor("#99CC00"),
          Color.parseColor("#FFBB33"), Color.parseColor("#FF4444"));
    } else {
      progressBar.setVisibility(View.GONE);
    }
  }

  public void bindArticleItem(View view, ItemInfo item) {
    ImageView imageView = (ImageView) view.findViewById(R.id.strategyImageView);
    // The single picture comes from getSummary, not from urlCache.
    Picasso.with(context).load(item.getSummary()).placeholder(R.mipmap.article_default).fit().into(imageView);
    TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
    titleTextView.setText(item.getTitle());
    TextView dateTextView = (TextView) view.findViewById(R.id.dateTextView);
    dateTextView.setText(TimeFormatter.formatTimeAgo(item.getTimestamp()));
    TextView indicatorTextView = (TextView) view.findViewById(R.id.indicatorTextView);
    // 1000 * 60 * 60 is one hour in milliseconds (3,600,000). An item 30 minutes old gets the
    // first label even if enabled, an enabled item two hours old gets the second, and any other
    // item gets no label.
    if (System.currentTimeMillis() - item.getTimestamp() < 1000 * 60 * 60) {
      indicatorTextView.setVisibility(View.VISIBLE);
      indicatorTextView.setText("新");
    } else {
      if (item.isEnabled()) {
        indicatorTextView.setVisibility(View.VISIBLE);
        indicatorTextView.setText("热");
      } else {
        // Hiding clears a label left on a recycled row.
        indicatorTextView.setVisibility(View.GONE);
      }
    }

    view.setOnClickListener(new ArticleOpenListener(this, item));
  }

  public void setIrregularItems(ArrayList<ZoneItem> irregularItems) {
    this.irregularItems = irregularItems;
  }

  public void setRecommendations(ArrayList<ItemInfo> recommendations) {
    this.recommendations = recommendations;
  }

  /**
   * Returns the live map, not a copy, so entries put here reach bindSetItem the next time a row
   * binds.
   */
  public HashMap<Integer, String[]> getUrlCache() {
    return urlCache;
  }
}
