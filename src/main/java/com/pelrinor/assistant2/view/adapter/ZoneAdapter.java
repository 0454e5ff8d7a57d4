/*
 * Feeds a RecyclerView with one zone header row, one row per article and one loading footer row.
 * The layout resource id doubles as the view type, so onCreateViewHolder inflates viewType
 * directly and onBindViewHolder repeats getItemViewType's position routing. Callers fill header
 * data (title, imageBaseUrl, topArticles) and per-article image URL arrays through setters and the
 * mutable collections the getters return, and must notify the adapter themselves. The click
 * listeners in this package read activity and gameId back from the adapter.
 */
package com.pelrinor.assistant2.view.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.pelrinor.assistant2.R;
import com.pelrinor.assistant2.model.ItemInfo;
import com.pelrinor.assistant2.util.TimeFormatter;

import java.util.ArrayList;
import java.util.HashMap;

public class ZoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * Package-private so the click listeners can start activities from it.
	 */
	Activity activity;
	int gameId;
	
	/**
	 * Keyed by ItemInfo.getIndex() and filled by callers through getImageUrls(); an article
	 * without an entry shows three empty slots.
	 */
	private HashMap<Integer, String[]> imageUrls;

	private ArrayList<ItemInfo> topArticles;
	private ArrayList<ItemInfo> articles;
	ArrayList<Integer> ids;
	ArrayList<String> labels;
	
	private String imageBaseUrl;
	
	String title;
	
	/**
	 * Position math throughout assumes these counts. Example: 5 articles give 7 rows, positions 1
	 * to 5 map to articles 0 to 4, and position 6 is the footer.
	 */
	private int headerCount = 1;
	private int footerCount = 1;
	
	/**
	 * Starts true; setting it false hides the spinner on the footer's next bind.
	 */
	private boolean showLoading;
	
	public ZoneAdapter(Activity activity, int gameId, ArrayList<ItemInfo> articles) {
		super();
		
		topArticles = new ArrayList<ItemInfo>();
		ids = new ArrayList<Integer>();
		labels = new ArrayList<String>();
		imageUrls = new HashMap<Integer, String[]>();
		showLoading = true;
		
		this.activity = activity;
		this.gameId = gameId;
		
		this.articles = articles;
	}
	
	@Override
	public int getItemCount() {
		// An empty article list still yields 2 rows, the header and the footer.
		return headerCount + articles.size() + footerCount;
	}
	
	@Override
	public int getItemViewType(int position) {
		if (position < headerCount) {
			return R.layout.recyclerview_header_fragment_zone;
		}
		
		// The difference equals footerCount only at the last position.
		if ((getItemCount() - position) == footerCount) {
			return R.layout.recyclerview_footer;
		}
		
		ItemInfo article = articles.get(position - headerCount);
		
		if (article.isSelected()) {
			return R.layout.item_fragment_main_image;
		}
		
		return R.layout.item_fragment_main_article;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {	
		// The viewType is a layout id returned by getItemViewType, so any new row kind needs a
		// matching branch in both methods.
		View view = View.inflate(activity, viewType, null); 
		
		return new EventViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {	
		// Must branch exactly as getItemViewType does; binding a row against another layout would
		// make findViewById return null.
		if (position < headerCount) {
			bindZoneHeader(holder.itemView);
		} else if ((getItemCount() - position) == footerCount) {
			bindLoading(holder.itemView);
		} else {
			int index = position - headerCount;
			ItemInfo article = articles.get(index);
			if (article.isSelected()) {
				bindImageArticle(holder.itemView, article);
			} else {
				bindTextArticle(holder.itemView, article);
			}
		}
	}
	
	public void bindZoneHeader(View view) {
		ImageView backImageView = (ImageView) view.findViewById(R.id.backImageView);	
		// Header images append fixed suffixes to imageBaseUrl, so setImageBaseUrl must run before
		// the header binds, or the string concatenation yields a path beginning with "null".
		Picasso.with(activity).load(imageBaseUrl + "1080_670.jpg")
				.placeholder(R.mipmap.zone_bg_default).fit().into(backImageView);
		
		View addImageView = view.findViewById(R.id.addImageView);
		addImageView.setOnClickListener(new AddGameClickListener(this));
		
		((TextView) view.findViewById(R.id.titleTextView)).setText(title);
		
		ImageView gameImageView = (ImageView) view.findViewById(R.id.gameImageView);	
		Picasso.with(activity).load(imageBaseUrl + "410_410.png")
				.placeholder(R.mipmap.bg_npc).fit().into(gameImageView);
		
		ImageView topLeftImageView = (ImageView) view.findViewById(R.id.topLeftImageView);	
		Picasso.with(activity).load(imageBaseUrl + "165_165_1.png")
				.placeholder(R.mipmap.zone_top_article_default).fit().into(topLeftImageView);
		
		ImageView topRightImageView = (ImageView) view.findViewById(R.id.topRightImageView);	
		Picasso.with(activity).load(imageBaseUrl + "165_165_2.png")
				.placeholder(R.mipmap.zone_top_article_default).fit().into(topRightImageView);
		
		// With fewer than two top articles, the missing slot's text and listener are left as they
		// were.
		if (topArticles.size() > 0) {
			ItemInfo topLeftArticle = topArticles.get(0);
			TextView topLeftTitleTextView = (TextView) view.findViewById(R.id.topLeftTitleTextView);
			topLeftTitleTextView.setText(topLeftArticle.getTitle());
			
			TextView topLeftClipTextView = (TextView) view.findViewById(R.id.topLeftClipTextView);
			// The clip line shows getUrl() as written.
			topLeftClipTextView.setText(topLeftArticle.getUrl());
			
			View topLeftLinearLayout = view.findViewById(R.id.topLeftLinearLayout);
			topLeftLinearLayout.setOnClickListener(new TopLeftArticleClickListener(this, topLeftArticle));
		}
		
		if (topArticles.size() > 1) {
			ItemInfo topRightArticle = topArticles.get(1);
			TextView topRightTitleTextView = (TextView) view.findViewById(R.id.topRightTitleTextView);
			topRightTitleTextView.setText(topRightArticle.getTitle());
			
			TextView topRightClipTextView = (TextView) view.findViewById(R.id.topRightClipTextView);
			topRightClipTextView.setText(topRightArticle.getUrl());
			
			View topRightLinearLayout = view.findViewById(R.id.topRightLinearLayout);
			topRightLinearLayout.setOnClickListener(new TopRightArticleClickListener(this, topRightArticle));
		}
		
		View newsTextView = view.findViewById(R.id.newsTextView);
		newsTextView.setOnClickListener(new NewsClickListener(this));
		
		View strategyTextView = view.findViewById(R.id.strategyTextView);
		strategyTextView.setOnClickListener(new ZoneStrategyClickListener(this));
		
		View eventTextView = view.findViewById(R.id.eventTextView);
		eventTextView.setOnClickListener(new ZoneEventClickListener(this));
		
		View showtimeTextView = view.findViewById(R.id.showtimeTextView);
		showtimeTextView.setOnClickListener(new ZoneShowtimeClickListener(this));
		
		View columnTitleBar = view.findViewById(R.id.columnTitleBar);
		
		((TextView) columnTitleBar.findViewById(R.id.titleBarTextView)).setText("每日推荐");
	}
	
	public void bindImageArticle(View view, ItemInfo article) {
		// At most three URLs are copied into fixed slots. For example, 5 URLs fill slots 0 to 2,
		// while 2 URLs leave slot 2 null.
		String[] originalImageUrls = imageUrls.get(article.getIndex());
		String[] resultImageUrls = new String[3];
		
		if (originalImageUrls != null) {
			for (int i = 0; i < originalImageUrls.length; i++) {
				if (i >= resultImageUrls.length) {
					break;
				}
				
				resultImageUrls[i] = originalImageUrls[i];
			}
		}
		
		ImageView setImg1ImageView = (ImageView) view.findViewById(R.id.setImg1ImageView);
		// A null slot is passed as a null path; Picasso then makes no request and shows the
		// placeholder.
		Picasso.with(activity).load(resultImageUrls[0])
				.placeholder(R.mipmap.img_set_default).fit().centerCrop().into(setImg1ImageView);
		
		// The three-slot array is passed as slotUrls, for the per-slot check. The full array is
		// passed as urls, which is sent to ImageActivity.
		setImg1ImageView.setOnClickListener(
				new ImageFirstClickListener(this, resultImageUrls, originalImageUrls, article));
		
		ImageView setImg2ImageView = (ImageView) view.findViewById(R.id.setImg2ImageView);
		Picasso.with(activity).load(resultImageUrls[1])
				.placeholder(R.mipmap.img_set_default).fit().centerCrop().into(setImg2ImageView);
		
		setImg2ImageView.setOnClickListener(
				new ImageSecondClickListener(this, resultImageUrls, originalImageUrls, article));
		
		ImageView setImg3ImageView = (ImageView) view.findViewById(R.id.setImg3ImageView);
		Picasso.with(activity).load(resultImageUrls[2])
				.placeholder(R.mipmap.img_set_default).fit().centerCrop().into(setImg3ImageView);
		
		setImg3ImageView.setOnClickListener(
				new ThirdImageClickListener(this, resultImageUrls, originalImageUrls, article));
		
		((TextView) view.findViewById(R.id.titleTextView)).setText(article.getTitle());
		((TextView) view.findViewById(R.id.dateTextView))
				.setText(TimeFormatter.formatTimeAgo(article.getTimestamp()));
		
		// Shows the total URL count, not the number of filled slots.
		if (originalImageUrls != null) {
			((TextView) view.findViewById(R.id.indicatorTextView)).setText(String.valueOf(originalImageUrls.length));
		} else {
			((TextView) view.findViewById(R.id.indicatorTextView)).setText("");
		}
		
		// The whole row is clickable only when a first image exists, which also guarantees
		// originalImageUrls is non-null. Otherwise a recycled row drops its old listener.
		if (resultImageUrls[0] != null) {
			view.setOnClickListener(new SetClickListener(this, originalImageUrls, article));
		} else {
			view.setOnClickListener(null);
		}
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}

	public void bindLoading(View view) {
		CircleProgressBar loadingProgressBar = (CircleProgressBar) view.findViewById(R.id.loadingProgressBar);
		
		if (showLoading) {
			// The four colours form the spinner's colour scheme.
			loadingProgressBar.setCircleBackgroundEnabled(false);
			loadingProgressBar.setColorSchemeColors(Color.parseColor("#00DDFF"), Color.parseColor("#99CC00"), 
					Color.parseColor("#FFBB33"), Color.parseColor("#FF4444"));
		} else {
			loadingProgressBar.setVisibility(View.GONE);
		}
	}
	
	public void bindTextArticle(View view, ItemInfo article) {
		ImageView strategyImageView = (ImageView) view.findViewById(R.id.strategyImageView);
		// The thumbnail is loaded from getSummary() as written.
		Picasso.with(activity).load(article.getSummary())
				.placeholder(R.mipmap.article_default).fit().into(strategyImageView);
		
		((TextView) view.findViewById(R.id.titleTextView)).setText(article.getTitle());
		((TextView) view.findViewById(R.id.dateTextView))
				.setText(TimeFormatter.formatTimeAgo(article.getTimestamp()));
		
		// Text and image rows use different layouts, so hiding this never affects a recycled image
		// row.
		view.findViewById(R.id.indicatorTextView).setVisibility(View.GONE);
		
		// Replaced on every bind so a recycled row opens its current article.
		view.setOnClickListener(new ArticleClickListener(this, article));
	}
	
	public void setImageBaseUrl(String imageBaseUrl) {
		this.imageBaseUrl = imageBaseUrl;
	}
	
	/**
	 * Returns the live map; callers mutate it directly.
	 */
	public HashMap<Integer, String[]> getImageUrls() {
		return imageUrls;
	}
	
	public ArrayList<ItemInfo> getTopArticles() {
		return topArticles;
	}
	
	public ArrayList<Integer> getIds() {
		return ids;
	}
	
	public ArrayList<String> getLabels() {
		return labels;
	}

}
