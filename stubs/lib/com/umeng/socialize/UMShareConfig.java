// Stand-in for Umeng share (sharing is not available here, so a share ends in onError); not the library's code.
package com.umeng.socialize;

public class UMShareConfig {

    public void isNeedAuthOnGetUserInfo(boolean need) {
    }

    public void isOpenShareEditActivity(boolean open) {
    }

    public void setSinaAuthType(int type) {
    }

    public void setFacebookAuthType(int type) {
    }

    public void setShareToLinkedInFriendScope(int scope) {
    }
}
