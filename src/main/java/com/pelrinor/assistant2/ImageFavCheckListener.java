package com.pelrinor.assistant2;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.pelrinor.assistant2.model.Article;
import com.pelrinor.assistant2.util.PreferenceStore;
import com.pelrinor.assistant2.util.ZoneDao;

import java.util.Date;

class ImageFavCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ImageActivity activity;
	final int type;
	final String title;
	final String description;

	ImageFavCheckListener(ImageActivity activity, int type, String title,
			String description) {
		this.activity = activity;
		this.type = type;
		this.title = title;
		this.description = description;
	}

	@Override
	public void onCheckedChanged(CompoundButton cb, boolean b) {

		if (b) {
			String imgurl = activity.getIntent().getStringExtra("imgurl");
			if (TextUtils.isEmpty(imgurl))
				imgurl = "";
			long date = activity.getIntent().getLongExtra("date",
					new Date().getTime());
			Article fav = new Article();
			fav.setIndex(type);
			fav.setDate(title);
			fav.setTitle(description);
			fav.setImgUrl(imgurl);
			fav.setTimestamp(date);
			fav.setArticle("文章");
			ZoneDao.saveZone(activity, fav);
		} else {
			ZoneDao.deleteZone(activity, type + "", "文章");
		}

		PreferenceStore.getInstance(activity).putString("myzonesRefreshing",
				"1");
	}
}
