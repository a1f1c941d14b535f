/*
 * Fragment that hands the fragment_selectcloth layout to BaseFragment and, in initView, writes the
 * select-cloth title into the bound title view; the toolbar and drop-down menu are bound but
 * untouched, and initData and loadData do nothing.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragment;
import com.telvifen.highclothesshopping.base.Constants;
import com.yyydjk.library.DropDownMenu;

/**
 * 选衣
 */
public class SelectClothFragment extends BaseFragment {
    @BindView(R.id.tv_title_name)
    TextView mTextViewTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    @Override
    protected int initLayout() {
        return R.layout.fragment_selectcloth;
    }

    @Override
    protected void initView(View view) {
        // Needs mTextViewTitleName to be bound first, or setText throws NullPointerException.
        mTextViewTitleName.setText(Constants.SelectCloth.INSTANCE.getSELECT_CLOTH());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
    }
}
