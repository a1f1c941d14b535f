// Stand-in for AutoLayout (an AppCompatActivity base, here without layout scaling); not the library's code.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
