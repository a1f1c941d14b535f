/*
 * Shows a guide screen as a banner of three remote images loaded through GlideImageLoader, with
 * auto-play turned off so the pages move only when swiped. Tapping any page opens
 * GoodsDetailsActivity.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;

import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseActivity;
import com.telvifen.highclothesshopping.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    private List<String> mImageData;
    private Banner banner;

    @Override
    protected int getLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {

        mImageData = new ArrayList<>();
        mImageData.add("http://pic23.photophoto.cn/20120530/0020033092420808_b.jpg");
        mImageData.add("http://img1.3lian.com/2015/a1/84/d/102.jpg");
        mImageData.add("http://img1.3lian.com/2015/a1/84/d/95.jpg");

        initBanner();

    }

    private void initBanner() {
        // Found directly rather than bound, and fully configured before the start() call at the
        // end of this method.
        banner = findViewById(R.id.banner_guide);
        banner.setBannerStyle(1);
        banner.isAutoPlay(false);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(mImageData);
        banner.setBannerAnimation(Transformer.Default);//添加动画
        banner.setIndicatorGravity(6);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // The position is ignored, so every page opens the same screen with no extras.
                GuideActivity.this.startActivity(new Intent(GuideActivity.this,GoodsDetailsActivity.class));
            }

        });
        banner.start();
    }


}
