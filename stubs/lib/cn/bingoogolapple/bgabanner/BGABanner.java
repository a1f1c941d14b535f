// Stand-in for BGABanner (a swipeable guide of images with enter and skip views); not the library's code.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends FrameLayout {

    private final ViewPager viewPager;
    private final List<ImageView> pages = new ArrayList<>();
    private View enterView;
    private View skipView;

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
                ImageView page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateGuideViews();
            }
        });
    }

    public void setData(int... drawableResIds) {
        pages.clear();
        for (int resId : drawableResIds) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setImageResource(resId);
            pages.add(page);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        updateGuideViews();
    }

    public void setEnterSkipViewIdAndDelegate(int enterResId, int skipResId, final GuideDelegate delegate) {
        View parent = (View) getParent();
        enterView = parent.findViewById(enterResId);
        skipView = parent.findViewById(skipResId);
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.onClickEnterOrSkip();
            }
        };
        enterView.setOnClickListener(listener);
        skipView.setOnClickListener(listener);
        updateGuideViews();
    }

    private void updateGuideViews() {
        if (enterView == null) {
            return;
        }
        boolean lastPage = viewPager.getCurrentItem() == pages.size() - 1;
        enterView.setVisibility(lastPage ? VISIBLE : GONE);
        skipView.setVisibility(lastPage ? GONE : VISIBLE);
    }

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }
}
