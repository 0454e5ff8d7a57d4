package com.pelrinor.assistant2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ZoneNewsScrollListener extends android.support.v7.widget.cn {
	final ZoneNewsActivity activity;
	final LinearLayoutManager manager;
	
	ZoneNewsScrollListener(ZoneNewsActivity activity, LinearLayoutManager manager) {
		this.activity = activity;
		this.manager = manager;
	}
	
	@Override
	public void a(RecyclerView v, int dx, int dy) {
		super.a(v, dx, dy);
		//上滑接近列表末尾时预加载下一页
		if(manager.k() >= manager.z() - 4 && dy > 0 && activity.hasMore) { 
			// loaded stays true until ZoneNewsLoadMoreCallback resets it, so only one next-page
			// request runs at a time.
			if(!activity.loaded) {
				activity.loaded = true;
				activity.loadNextPage();
			}
		}
	}
	
}
