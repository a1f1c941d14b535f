/*
 * Runs a product search screen that keeps a history of past searches in a named SharedPreferences
 * file. When the screen starts, it loads that history into a flow of tags. The right-hand title
 * button checks that the search box is not empty and then hands the text to SearchResultActivity.
 * It passes the text both as an intent extra and as a sticky EventBus event, then records it in
 * the history and closes this screen.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.modle.SearchResultSellerEvent;
import com.telvifen.highclothesshopping.widget.flow.FlowLayout;
import com.telvifen.highclothesshopping.widget.flow.TagAdapter;
import com.telvifen.highclothesshopping.widget.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseTitleActivity
{

    @BindView(R.id.et_title_search)
    EditText mEditTextSearch;

    @BindView(R.id.tfl_search)
    TagFlowLayout mTagFlowLayout;

    @BindView(R.id.lv_title_search)
    LinearLayout mLinearLayoutSearch;

    @BindView(R.id.toolbar) Toolbar mToolbar;

    /**
     * Backs both reading the history in initTagFlow and writing to it from the search button, so
     * it must be set before either runs.
     */
    private SPUtils mSpUtils;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initData() {
        mSpUtils = SPUtils.getInstance("Search_History");
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {closeActivity();
            }
        });

        mLinearLayoutSearch.setVisibility(View.VISIBLE);
        setRight("搜索").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (getString(mEditTextSearch).length()>0){
                    gotoSearch();
                    // The text is stored as both key and value, so repeating a search overwrites
                    // its entry instead of adding a second tag.
                    mSpUtils.put(getString(mEditTextSearch),getString(mEditTextSearch));
                }else {
                    ToastUtils.showShort("请输入搜索内容");
                }
            }
        });

        // This must come after mSpUtils is assigned at the top of initData, because initTagFlow
        // reads from it straight away.
        initTagFlow();
    }

    private void initTagFlow(){
        final List<String> flowData=new ArrayList<>();

        Map<String,?> mSpUtilsAll=mSpUtils.getAll();
        // Tags appear in the map's iteration order, which the code never sorts.
        for (String key:mSpUtilsAll.keySet()){
            Object object=mSpUtilsAll.get(key);
            // Entries written by the search button are strings, so the cast holds for them.
            flowData.add((String) object);
        }

        final LayoutInflater mInflater=LayoutInflater.from(this);

        LogUtils.e("flowData",flowData.size());
        mTagFlowLayout.setAdapter(new TagAdapter<String>(flowData){

            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                // attachToRoot is false, so the view is only returned here and the flow layout
                // adds it itself.
                View convertView = mInflater.inflate(R.layout.item_selectflow,parent,false);
                TextView tv= convertView.findViewById(R.id.tv_item_selectflow);
                tv.setText(s);
                return convertView;
            }


        });
    }

    /**
     * 去搜索
     */
    private void gotoSearch()
    {
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("key_words",getString(mEditTextSearch));
        // A sticky post is kept by EventBus, so a subscriber that registers later still receives
        // the event.
        EventBus.getDefault().postSticky(new SearchResultSellerEvent(getString(mEditTextSearch),"",""));
        startActivity(intent);
        // Finishing removes this screen from the back stack, so going back from the results skips
        // it.
        finish();
    }

}
