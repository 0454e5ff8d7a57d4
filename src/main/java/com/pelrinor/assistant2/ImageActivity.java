/*
 * Full-screen image pager over URLs passed in the launching intent, with a title, a page indicator
 * and like, collect and share controls. onCreate reads id, title, clip, position and urls from the
 * intent, gives each control a listener class that receives this activity, and opens the pager at
 * the given position. toggleControls, which is not called inside this file, fades the back, info
 * and menu views in or out together.
 */
package com.pelrinor.assistant2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.pelrinor.assistant2.util.ZoneDao;
import com.pelrinor.assistant2.view.ImagePagerAdapter;
import com.pelrinor.assistant2.view.MatrixImageViewPager;

import java.util.Objects;

public class ImageActivity extends AppCompatActivity {
	private View backView;
	private View infoView;
	private View menuView;

	final void toggleControls() {
		// The three views always change visibility together, so backView alone decides whether to
		// hide or show all of them.
		if (backView.getVisibility() == View.VISIBLE) {
			// Both directions use one 300 ms alpha animation shared by all three views.
			AlphaAnimation anim = new AlphaAnimation(1, 0);
			anim.setDuration(300);
			backView.startAnimation(anim);
			infoView.startAnimation(anim);
			menuView.startAnimation(anim);
			backView.setVisibility(View.GONE);
			infoView.setVisibility(View.GONE);
			menuView.setVisibility(View.GONE);
		} else {
			AlphaAnimation anim = new AlphaAnimation(0, 1);
			anim.setDuration(300);
			backView.startAnimation(anim);
			infoView.startAnimation(anim);
			menuView.startAnimation(anim);
			backView.setVisibility(View.VISIBLE);
			infoView.setVisibility(View.VISIBLE);
			menuView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		// A missing id or position defaults to 0, so the pager opens on the first image and the
		// share URL ends in news_0.html.
		final int id = getIntent().getIntExtra("id", 0);
		final String title = getIntent().getStringExtra("title");
		final String clip = getIntent().getStringExtra("clip");
		final int position = getIntent().getIntExtra("position", 0);
		final String url = "http://" + System.getProperty("assistant2.content.host", "203.0.113.10") + "/news_" + id + ".html";
		final String[] urls = getIntent().getStringArrayExtra("urls");

		TCAgent.onEvent(this, "玩家秀", title);

		backView = findViewById(R.id.backImageView);
		backView.setOnClickListener(new ImageBackListener(this));

		infoView = findViewById(R.id.infoLinearLayout);
		TextView indicatorView = (TextView) findViewById(R.id.indicatorTextView);
		// urls is dereferenced here, so the intent must carry it; its length is the total in the
		// indicator, e.g. five urls show 1/5.
		indicatorView.setText("1/" + urls.length);

		TextView titleView = (TextView) findViewById(R.id.titleTextView);
		titleView.setText(title);

		menuView = findViewById(R.id.imageMenu);

		MatrixImageViewPager pager = (MatrixImageViewPager) findViewById(R.id.contentPager);
		pager.setOnPageChangeListener(new ImagePageListener(this, indicatorView, urls));
		pager.setOnSingleTapListener(new ImageTapListener(this));
		pager.setAdapter(new ImagePagerAdapter(Objects.requireNonNull(pager), urls));
		pager.setCurrentItem(position);

		CheckBox likeCheckBox = (CheckBox) findViewById(R.id.likeCheckBox);
		likeCheckBox.setOnCheckedChangeListener(new ImageCheckListener(this));

		CheckBox collectionCheckBox = (CheckBox) findViewById(R.id.collectionCheckBox);
		// The box is checked from ZoneDao before its listener is attached, so restoring the saved
		// state does not fire ImageFavCheckListener; the id is passed as a string together with a
		// category label.
		collectionCheckBox.setChecked(ZoneDao.isCollected(this, "" + id, "文章"));

		collectionCheckBox.setOnCheckedChangeListener(new ImageFavCheckListener(this, id, clip, title));

		// The share listener gets the built page URL, not the image URLs.
		findViewById(R.id.shareCheckBox).setOnClickListener(new ImageShareListener(this, url, title, clip));
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    TCAgent.onResume(this);
	}
}
