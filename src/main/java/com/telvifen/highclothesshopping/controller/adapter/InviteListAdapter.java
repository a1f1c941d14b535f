/*
 * Binds each InviteListData DataBean to one row with the invited user's name and a registration
 * time formatted by DateUtil.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.InviteListData;
import com.telvifen.highclothesshopping.utils.DateUtil;

import java.util.List;

public class InviteListAdapter extends BaseQuickAdapter<InviteListData.DataBean, BaseViewHolder> {

    public InviteListAdapter(int layoutResId, @Nullable List<InviteListData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteListData.DataBean item) {
        TextView textViewName =   helper.getView(R.id.tv_name);
        TextView textViewTime =   helper.getView(R.id.tv_time);
        textViewName.setText(""+item.getUser_name());
        // The registration time is turned into a String before it reaches DateUtil.timet1, and the
        // result is shown after another "" prefix.
        textViewTime.setText(""+ DateUtil.timet1(""+item.getReg_time()));
    }
}
