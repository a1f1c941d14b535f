// Stand-in for the yyydjk DropDownMenu (here a plain vertical container); not the library's code.
package com.yyydjk.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DropDownMenu extends LinearLayout {

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
