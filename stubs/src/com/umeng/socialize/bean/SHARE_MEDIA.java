// Stand-in for the Umeng share SDK (not served): only the members the app calls.
package com.umeng.socialize.bean;

/** Share targets the app names. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE,
    QQ,
    MORE
}
