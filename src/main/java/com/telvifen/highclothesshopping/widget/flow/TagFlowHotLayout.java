/*
 * A TagFlowLayout subclass that adds nothing beyond two constructors passing straight to the
 * parent.
 */
package com.telvifen.highclothesshopping.widget.flow;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowHotLayout extends TagFlowLayout {

    public TagFlowHotLayout(Context context) {
        super(context);
    }

    public TagFlowHotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
