/*
 * A TagFlowLayout subclass that adds nothing beyond two constructors passing straight to the
 * parent.
 */
package com.telvifen.highclothesshopping.widget.flow;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowManLayout extends TagFlowLayout {

    public TagFlowManLayout(Context context) {
        super(context);
    }

    public TagFlowManLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
