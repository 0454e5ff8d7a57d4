/*
 * Request callback for the install reply that holds a reference to the application but takes no
 * action on either success or error.
 */
package com.pelrinor.assistant2;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10000InstallRes;
import com.pelrinor.assistant2.protocol.Request;

class InstallCallback extends ApiRequest<P10000InstallRes> {
	final ThisApplication app;
	
	InstallCallback(ThisApplication app, Request request) {
		super(request);
		this.app = app;
	}
	
	@Override
	public void onSuccess(P10000InstallRes response) {
		
	}

	@Override
	public void onError(Exception e) {
		
	}
	
}
