/*
 * Shows one record for each RankToData.DataBean: the bonus amount in two views, the rank points in
 * two views, and the creation time formatted by DateUtil.timet1.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.RankToData;
import com.telvifen.highclothesshopping.utils.DateUtil;

import java.util.List;

public class RankToAdapter extends BaseQuickAdapter<RankToData.DataBean, BaseViewHolder> {
    public RankToAdapter(int layoutResId, @Nullable List<RankToData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankToData.DataBean item) {
        TextView tv_cut_price = helper.getView(R.id.tv_cut_price);
        TextView tv_integral_num = helper.getView(R.id.tv_integral_num);
        TextView tv_pay = helper.getView(R.id.tv_pay);
        TextView tv_time_point = helper.getView(R.id.tv_time_point);
        // Each value goes through "" + so that setText receives text. A bare int passed to setText
        // would be read as a string resource id.
        tv_pay.setText("" + item.getBonus_money());
        tv_time_point.setText("" + item.getRank_points());
        tv_integral_num.setText("" + item.getRank_points());
        tv_cut_price.setText("" + item.getBonus_money());

        TextView tv_time_data_set = helper.getView(R.id.tv_time_data_set);
        // The creation time is turned into a String before DateUtil.timet1 formats it.
        tv_time_data_set.setText("" + DateUtil.timet1(item.getCreated_time() + ""));
    }
}
