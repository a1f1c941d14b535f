/*
 * Shows a vertical list of campaign rows from 20 local entries, "0" to "19", bound through
 * ChoiceTestAdapter with the item_home_campaign layout; loadData does nothing.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragment;
import com.telvifen.highclothesshopping.controller.adapter.ChoiceTestAdapter;

import java.util.ArrayList;
import java.util.List;

public class CampaignFragment extends BaseFragment {

    @BindView(R.id.rv_campaign)
    RecyclerView mRecyclerViewCampaign;

    private List<String> mData;
    private ChoiceTestAdapter mAdapter;

    @Override
    public int initLayout() {
        return R.layout.fragment_campaign;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        mData = new ArrayList<>();

        for (int i = 0; i < 20; i++) {
            mData.add(i+"");
        }
        mAdapter = new ChoiceTestAdapter(R.layout.item_home_campaign,mData);
        // Turns on the adapter's load animation with preset 1 before the adapter is attached.
        mAdapter.openLoadAnimation(1);

        mRecyclerViewCampaign.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewCampaign.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {

    }
}
