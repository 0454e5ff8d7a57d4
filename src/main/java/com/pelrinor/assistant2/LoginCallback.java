/*
 * Handles the login response. Result code 1 loads the avatar, stores the encrypted credentials and
 * the nickname, and moves to the user screen; any other code toasts the server message. The
 * activity's busy flag is cleared after success, failure and error alike, so the submit button
 * works again.
 */
package com.pelrinor.assistant2;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10014LoginRes;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.util.AesCipher;
import com.pelrinor.assistant2.util.CryptoService;
import com.pelrinor.assistant2.util.DeviceUtils;
import com.pelrinor.assistant2.util.ImageUtils;
import com.pelrinor.assistant2.util.PreferenceStore;

class LoginCallback extends ApiRequest<P10014LoginRes> {

	final LoginActivity activity;
	final String account;
	final String password;

	LoginCallback(LoginActivity activity, Request request, String account,
			String password) {
		super(request);
		this.activity = activity;
		this.account = account;
		this.password = password;
	}

	@Override
	public void onSuccess(P10014LoginRes result) {
		if (result.getResult() == 1) {
			if (!TextUtils.isEmpty(result.getIcon())) {
				// The icon path is relative to the server root
				String url = ("http://" + System.getProperty("assistant2.content.host", "203.0.113.10") + "/apis?data=").substring(0,
						("http://" + System.getProperty("assistant2.content.host", "203.0.113.10") + "/apis?data=").lastIndexOf("/"))
						+ result.getIcon();
				// The avatar is cached under the account name plus ".png".
				ImageUtils.loadBitmap(activity, url, account + ".png");
			}
			PreferenceStore store = PreferenceStore
					.getInstance(activity.getApplicationContext());
			CryptoService cryptoService = new AesCipher();
			String deviceHash = DeviceUtils.getDeviceHash(activity
					.getApplicationContext());
			store.putString("account",
					cryptoService.encrypt(deviceHash, account));
			store.putString("password",
					cryptoService.encrypt(deviceHash, password));
			store.putString("nickname", result.getNickname());
			activity.startActivity(new Intent(activity
					.getApplicationContext(), UserActivity.class));
			// UserActivity is started before this finish, so the login screen leaves the back
			// stack.
			activity.finish();
		} else {
			Toast.makeText(activity.getApplicationContext(), result.getMsg(),
					Toast.LENGTH_SHORT).show();
		}
		activity.busy = false;
	}

	@Override
	public void onError(Exception e) {
		activity.busy = false;
	}
}
