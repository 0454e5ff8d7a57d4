// Stand-in for the old Weibo share SDK's text part of a message
// (com.sina.weibo.sdk.api.TextObject), a jar no package registry serves. Only the field the app
// sets.
package com.sina.weibo.sdk.api;

public class TextObject {

    /** The text of the post. */
    public String text;
}
