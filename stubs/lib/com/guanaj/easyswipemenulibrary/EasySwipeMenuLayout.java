// Stand-in for EasySwipeMenuLayout (a row of a content view and its right menu, shown side by side); not the library's code.
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EasySwipeMenuLayout extends LinearLayout {

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutParams contentParams = (LayoutParams) getChildAt(0).getLayoutParams();
        contentParams.width = 0;
        contentParams.weight = 1;
    }
}
