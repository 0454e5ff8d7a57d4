// Stand-in for the old Weibo share SDK's web page part of a message
// (com.sina.weibo.sdk.api.WebpageObject), a jar no package registry serves. Only the fields the
// app sets, under the obfuscated names it uses.
package com.sina.weibo.sdk.api;

public class WebpageObject {

    /** The link the page opens. */
    public String a;
    /** A unique id of this object. */
    public String c;
    /** The title. */
    public String d;
    /** The description. */
    public String e;
    /** The thumbnail, encoded image bytes. */
    public byte[] f;
}
