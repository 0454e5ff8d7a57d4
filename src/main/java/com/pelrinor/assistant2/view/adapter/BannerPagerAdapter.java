/*
 * Supplies image views for a looping banner pager. getCount reports Integer.MAX_VALUE, and each
 * position is folded back onto the banner list, so banners repeat in list order. Views come back
 * through RecyclingPagerAdapter's convertView, and an ImageHolder tag avoids recasting.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jakewharton.salvage.RecyclingPagerAdapter;
import com.squareup.picasso.Picasso;
import com.pelrinor.assistant2.R;
import com.pelrinor.assistant2.model.ItemBrief;

import java.util.List;

public class BannerPagerAdapter extends RecyclingPagerAdapter {
	Context context;

	private List<ItemBrief> banners;

	public BannerPagerAdapter(Context context, List<ItemBrief> banners) {
		super();
		this.context = context;
		this.banners = banners;
	}

	/**
	 * Example: 5 banners and position 12 give index 2. The list must be non-empty, since the
	 * modulo divides by its size.
	 */
	private int wrapPosition(int position) {
		return position % banners.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemBrief banner = banners.get(wrapPosition(position));

		ImageHolder holder;

		if (convertView == null) {
			holder = new ImageHolder();
			convertView = new ImageView(context);
			holder.image = (ImageView) convertView;
			holder.image.setScaleType(ImageView.ScaleType.FIT_XY);

			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}

		// The image address is read from getTitle() as written.
		String imageUrl = banner.getTitle();

		Picasso.with(context).load(imageUrl)
				.placeholder(R.mipmap.banner_default).fit().into(holder.image);

		// A new listener is set on every bind, so a recycled view always opens its current banner.
		holder.image.setOnClickListener(new BannerClickListener(this, banner));

		return convertView;
	}

	@Override
	public int getCount() {
		// Effectively endless so the banners loop.
		return Integer.MAX_VALUE;
	}

	/**
	 * The number of distinct banners, as opposed to the looping count returned by getCount().
	 */
	public int getRealCount() {
		return banners.size();
	}
}
