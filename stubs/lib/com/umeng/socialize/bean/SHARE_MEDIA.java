// Stand-in for Umeng share (sharing is not available here, so a share ends in onError); not the library's code.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
