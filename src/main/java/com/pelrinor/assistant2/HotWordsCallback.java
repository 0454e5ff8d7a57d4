package com.pelrinor.assistant2;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10011HotWordsRes;
import com.pelrinor.assistant2.protocol.Request;

class HotWordsCallback extends ApiRequest<P10011HotWordsRes> {
	final ThisApplication app;
	
	HotWordsCallback(ThisApplication app, Request request) {
		super(request);
		this.app = app;
	}

	@Override
	public void onSuccess(P10011HotWordsRes response) {
		// Only result 1 is cached, and the write runs on a separate thread.
		if(response.getResult() == 1) {
			new Thread(new HotWordsCacheTask(this, response)).start();
		}
		// Set on both success and error, so hotWordsLoaded marks only that the request ended.
		app.hotWordsLoaded = true;
	}

	@Override
	public void onError(Exception e) {
		app.hotWordsLoaded = true;
	}
	
}
