// Stand-in for youth Banner (an image carousel); not the library's code.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final long DELAY_TIME = 3000;

    private final ViewPager viewPager;
    private final TextView indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> pages = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private List<String> titles;
    private ImageLoaderInterface<?> imageLoader;
    private OnBannerListener listener;
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private boolean autoPlay = true;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Wrapping with modulo sends the pager from the last page back to the first, whereas
            // the library pads its pages with extra copies so that scrolling past the end loops
            // seamlessly.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            handler.postDelayed(this, DELAY_TIME);
        }
    };

    /**
     * The attributes reach only FrameLayout; the library also reads its own banner attributes,
     * such as delay time and indicator size, from them.
     */
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The indicator here is one TextView of dot or number characters, where the library builds
        // separate indicator image views.
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        indicator.setPadding(padding, padding, padding, padding);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface<?> imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        switch (type) {
            case BannerConfig.LEFT:
                indicator.setGravity(Gravity.START);
                break;
            case BannerConfig.RIGHT:
                indicator.setGravity(Gravity.END);
                break;
            default:
                indicator.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
        }
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        pages.clear();
        for (int i = 0; i < images.size(); i++) {
            View page = createPage(imageLoader, images.get(i));
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            pages.add(page);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        updateIndicator();
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        handler.removeCallbacks(step);
        if (autoPlay && pages.size() > 1) {
            handler.postDelayed(step, DELAY_TIME);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(step);
    }

    private <T extends View> View createPage(ImageLoaderInterface<T> loader, Object path) {
        T view = loader.createImageView(getContext());
        loader.displayImage(getContext(), path, view);
        return view;
    }

    private void updateIndicator() {
        int current = viewPager.getCurrentItem();
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            dots.append(i == current ? '\u25CF' : '\u25CB');
        }
        String text;
        switch (bannerStyle) {
            case BannerConfig.NUM_INDICATOR:
                text = pages.isEmpty() ? "" : (current + 1) + "/" + pages.size();
                break;
            case BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE:
                String title = titles != null && current < titles.size() ? titles.get(current) + "  " : "";
                text = title + dots;
                break;
            case BannerConfig.NOT_INDICATOR:
                text = "";
                break;
            default:
                text = dots.toString();
                break;
        }
        indicator.setText(text);
    }
}
