// Stand-in for Umeng share (sharing is not available here, so a share ends in onError); not the library's code.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int drawableResId) {
    }
}
