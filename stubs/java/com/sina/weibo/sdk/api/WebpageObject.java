// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api): a web page in a Weibo share.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
