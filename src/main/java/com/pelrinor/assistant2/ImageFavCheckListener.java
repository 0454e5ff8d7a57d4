/*
 * Keeps a stored favourite in step with a toggle. Checking builds an Article from the constructor
 * values and the activity's intent extras and saves it through ZoneDao; unchecking deletes the
 * entry with the same id and the same type tag. Either way the "myzonesRefreshing" preference is
 * set to "1" afterwards.
 */
package com.pelrinor.assistant2;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.pelrinor.assistant2.model.Article;
import com.pelrinor.assistant2.util.PreferenceStore;
import com.pelrinor.assistant2.util.ZoneDao;

import java.util.Date;

class ImageFavCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ImageActivity activity;
	final int id;
	final String clip;
	final String title;

	ImageFavCheckListener(ImageActivity activity, int id, String clip,
			String title) {
		this.activity = activity;
		this.id = id;
		this.clip = clip;
		this.title = title;
	}

	@Override
	public void onCheckedChanged(CompoundButton cb, boolean isChecked) {

		if (isChecked) {
			String imgurl = activity.getIntent().getStringExtra("imgurl");
			// A missing or empty extra is stored as an empty string, not null.
			if (TextUtils.isEmpty(imgurl))
				imgurl = "";
			// The current time is used when the intent carries no date.
			long date = activity.getIntent().getLongExtra("date",
					new Date().getTime());
			Article fav = new Article();
			fav.setIndex(id);
			// clip is kept in the date field, and MyFavItemClickListener reads it back from there
			// as the "clip" extra.
			fav.setDate(clip);
			fav.setTitle(title);
			fav.setImgUrl(imgurl);
			fav.setTimestamp(date);
			fav.setArticle("文章");
			ZoneDao.saveZone(activity, fav);
		} else {
			ZoneDao.deleteZone(activity, id + "", "文章");
		}

		PreferenceStore.getInstance(activity).putString("myzonesRefreshing",
				"1");
	}
}
