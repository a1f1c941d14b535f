/*
 * A TagFlowLayout subclass that adds nothing beyond two constructors passing straight to the
 * parent.
 */
package com.telvifen.highclothesshopping.widget.flow;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowShopLayout extends TagFlowLayout {

    public TagFlowShopLayout(Context context) {
        super(context);
    }

    public TagFlowShopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
