// Stand-in for youth Banner (an image carousel); not the library's code.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
