// Stand-in for the old Weibo share SDK's web page part of a message
// (com.sina.weibo.sdk.api.WebpageObject), a jar no package registry serves. Only the fields the
// app sets (in the library they come from its base class BaseMediaObject).
package com.sina.weibo.sdk.api;

public class WebpageObject {

    /** The link the page opens. */
    public String actionUrl;
    /** A unique id of this object. */
    public String identify;
    /** The title. */
    public String title;
    /** The description. */
    public String description;
    /** The thumbnail, encoded image bytes. */
    public byte[] thumbData;
}
