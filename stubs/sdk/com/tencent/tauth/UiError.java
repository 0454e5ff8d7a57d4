// Stand-in for the QQ open SDK's error value (com.tencent.tauth.UiError), a vendor jar no
// package registry serves. Only the three fields the app reads.
package com.tencent.tauth;

public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;
}
