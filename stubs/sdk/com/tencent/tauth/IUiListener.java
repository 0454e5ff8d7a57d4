// Stand-in for the QQ open SDK's result listener (com.tencent.tauth.IUiListener), a vendor jar
// no package registry serves. Only the three callbacks the app implements.
package com.tencent.tauth;

public interface IUiListener {

    /** The request succeeded; the stand-in passes a JSONObject. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
