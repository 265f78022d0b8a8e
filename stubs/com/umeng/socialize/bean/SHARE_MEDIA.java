/* Stand-in for Umeng's SHARE_MEDIA (Umeng is not served here): the platforms the app signs in with or shares to. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ
}
