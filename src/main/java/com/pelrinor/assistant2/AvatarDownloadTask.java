/*
 * Downloads the avatar path held by the user screen into a file named after the account, then
 * sends message code 1 so the handler can show it. The whole step is skipped when the path is
 * empty.
 */
package com.pelrinor.assistant2;

import android.os.Message;
import android.text.TextUtils;

import com.pelrinor.assistant2.util.ImageUtils;

class AvatarDownloadTask implements Runnable {
	final AvatarHandler handler;
	
	AvatarDownloadTask(AvatarHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if(!TextUtils.isEmpty(handler.activity.avatarUrl)) {
			// the icon path is relative to the server root of the API address
			String url = ("http://" + System.getProperty("assistant2.content.host", "203.0.113.10") + "/apis?data=").substring(0, ("http://" + System.getProperty("assistant2.content.host", "203.0.113.10") + "/apis?data=").lastIndexOf("/")) + handler.activity.avatarUrl;
			ImageUtils.loadBitmap(handler.activity, url, handler.activity.account + ".png");
			Message msg = new Message();
			msg.what = 1;
			handler.activity.handler.sendMessage(msg);
		}	
	}
	
}
