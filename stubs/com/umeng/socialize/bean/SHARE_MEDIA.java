// Stands in for Umeng's SHARE_MEDIA (com.umeng.socialize.bean): the platforms a share goes to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}
