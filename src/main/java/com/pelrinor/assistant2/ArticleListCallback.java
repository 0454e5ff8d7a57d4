package com.pelrinor.assistant2;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10005ListRes;
import com.pelrinor.assistant2.protocol.Request;

/**
 * Caches the list only on result 1; articlesLoaded is set whether the request succeeds or fails.
 */
class ArticleListCallback extends ApiRequest<P10005ListRes> {
	final ThisApplication app;
	
	ArticleListCallback(ThisApplication app, Request request) {
		super(request);
		this.app = app;
	}

	@Override
	public void onSuccess(P10005ListRes response) {
		// The file write runs on its own thread, away from the thread that delivered the response.
		if(response.getResult() == 1) new Thread(new ArticleListCacheTask(this, response)).start();
		app.articlesLoaded = true;
	}

	@Override
	public void onError(Exception e) {
		app.articlesLoaded = true;
	}
	
}
