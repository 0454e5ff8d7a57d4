// Stand-in for the old Weibo share SDK's API object (IWeiboShareAPI), a jar no package registry
// serves, under the obfuscated names the app uses:
//   c()               registers the app,
//   a(Intent, f)      hands a returned intent to the response handler,
//   a()               whether the Weibo app is installed,
//   b()               whether the installed Weibo app supports this share,
//   a(Activity, i)    sends a share request.
package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.Intent;

public interface g {

    boolean c();

    boolean a(Intent intent, f handler);

    boolean a();

    boolean b();

    boolean a(Activity activity, i request);
}
