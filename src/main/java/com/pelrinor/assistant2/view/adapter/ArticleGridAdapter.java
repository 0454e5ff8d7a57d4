/*
 * Binds ItemInfo articles into grid cells of a b.a.a.a.a.HeaderFooterAdapter and styles or hides
 * the footer's progress bar. Each cell gets its image, title and relative date from the article. A
 * click opens the article through ArticleGridClickListener, which reads this adapter's context
 * field. The footer depends on showLoading, which callers set through setShowLoading before the
 * footer is bound.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.pelrinor.assistant2.R;
import com.pelrinor.assistant2.model.ItemInfo;
import com.pelrinor.assistant2.util.TimeFormatter;

import java.util.List;

public class ArticleGridAdapter extends b.a.a.a.a.HeaderFooterAdapter {

  /**
   * Package-visible because ArticleGridClickListener starts its activity from this context.
   */
  Context context;
  /**
   * Starts false, so the footer bar is hidden unless setShowLoading(true) runs before the footer
   * is bound.
   */
  private boolean showLoading;

  public ArticleGridAdapter(Context context, int layoutResId, List<ItemInfo> data) {
    super(context, layoutResId, data);
    this.context = context;
  }

  @Override
  public void bindItemView(View view, Object itemObj, int position) {
    ItemInfo article = (ItemInfo) itemObj;

    ImageView imageView = (ImageView) view.findViewById(R.id.strategyImageView);
    // The picture URL comes from getSummary, not getUrl.
    Picasso.with(context).load(article.getSummary()).placeholder(R.mipmap.article_default).fit().into(imageView);
    TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
    titleTextView.setText(article.getTitle());
    TextView dateTextView = (TextView) view.findViewById(R.id.dateTextView);
    dateTextView.setText(TimeFormatter.formatTimeAgo(article.getTimestamp()));
    View indicatorTextView = view.findViewById(R.id.indicatorTextView);
    // This adapter never shows the indicator, so the cell's layout always collapses it.
    indicatorTextView.setVisibility(View.GONE);

    // A new listener on each bind keeps the click tied to the article now shown in a recycled
    // cell.
    view.setOnClickListener(new ArticleGridClickListener(this, article));
  }

  @Override
  public void bindHeaderView(View view, int position) {

  }

  public void setShowLoading(boolean showLoading) {
    this.showLoading = showLoading;
  }

  @Override
  public void bindFooterView(View view, int position) {
    CircleProgressBar progressBar = (CircleProgressBar) view.findViewById(R.id.loadingProgressBar);
    if (showLoading) {
      progressBar.setCircleBackgroundEnabled(false);
      progressBar.setColorSchemeColors(Color.parseColor("#00DDFF"), Color.parseColor("#99CC00"),
          Color.parseColor("#FFBB33"), Color.parseColor("#FF4444"));
    } else {
      // With loading off, the bar is removed from layout instead of being styled.
      progressBar.setVisibility(View.GONE);
    }
  }
}
