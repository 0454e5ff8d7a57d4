package com.pelrinor.assistant2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ZoneNewsScrollListener extends RecyclerView.OnScrollListener {
	final ZoneNewsActivity activity;
	final LinearLayoutManager manager;
	
	ZoneNewsScrollListener(ZoneNewsActivity activity, LinearLayoutManager manager) {
		this.activity = activity;
		this.manager = manager;
	}
	
	@Override
	public void onScrolled(RecyclerView v, int dx, int dy) {
		super.onScrolled(v, dx, dy);
		//上滑接近列表末尾时预加载下一页
		if(manager.findLastVisibleItemPosition() >= manager.getItemCount() - 4 && dy > 0 && activity.hasMore) { 
			// loading stays true until ZoneNewsLoadMoreCallback resets it, so only one next-page
			// request runs at a time.
			if(!activity.loading) {
				activity.loading = true;
				activity.loadNextPage();
			}
		}
	}
	
}
