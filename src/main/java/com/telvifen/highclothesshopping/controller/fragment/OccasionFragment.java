/*
 * Shows twenty placeholder items in a three-column grid, with a header view above them. It uses a
 * ChoiceTestAdapter with the brand item layout. All setup happens in initData; the other hooks are
 * empty.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragment;
import com.telvifen.highclothesshopping.controller.adapter.ChoiceTestAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 场合分类
 * A simple {@link Fragment} subclass.
 */
public class OccasionFragment extends BaseFragment {

    @BindView(R.id.rv_occasion)
    RecyclerView mRecyclerViewOccasion;

    private ChoiceTestAdapter mAdapter;
    private List<String> mData;


    public OccasionFragment() {
    }

    @Override
    protected void loadData() {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_occasion;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

        mData = new ArrayList<>();
        // Fills the list with the loop index as text: i from 0 to 19 gives "0" through "19".
        for (int i = 0; i < 20; i++) {
            mData.add("" + i);
        }

        mAdapter = new ChoiceTestAdapter(R.layout.item_home_brand, mData);
        // The header is inflated with no parent view, so it has no layout params from a container
        // until the adapter adds it.
        mAdapter.addHeaderView(View.inflate(getContext(), R.layout.headview_choice, null));

        // Each grid row holds three cells.
        mRecyclerViewOccasion.setLayoutManager(new GridLayoutManager(getContext(), 3));

        mRecyclerViewOccasion.setAdapter(mAdapter);
    }


}
