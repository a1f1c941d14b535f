/*
 * Lists the vouchers that can be applied when confirming an order. Each row shows the amount, the
 * expiry, the name and the id. Its background depends on whether a minimum spend applies. A text
 * names the stores and goods the voucher is limited to, and a check box mirrors the item's
 * isChoose flag and sends taps to the host's child-click listener.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.CheckedOrderNewListData;

import java.util.List;

public class ConfirmOrderAdapter extends BaseQuickAdapter<CheckedOrderNewListData.DataBean.BonusBean, BaseViewHolder> {
    /**
     * Reassigned on every bind, so it refers to the check box of the row bound most recently, not
     * to any particular voucher.
     */
    public CheckBox checkBoxPendUse;

    public ConfirmOrderAdapter(int layoutResId, @Nullable List<CheckedOrderNewListData.DataBean.BonusBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckedOrderNewListData.DataBean.BonusBean item) {

        helper.addOnClickListener(R.id.cb_item_penduse);
        TextView textViewPrice = helper.getView(R.id.tv_item_penduse_price);

        TextView textViewSn = helper.getView(R.id.tv_sn);

        TextView textViewshare = helper.getView(R.id.tv_pend_use_share);
        TextView view = helper.getView(R.id.tv_usescope);
        TextView textViewUseScopeName = helper.getView(R.id.tv_usescope_name);
        TextView textViewSomethingname = helper.getView(R.id.tv_item_somethingname);
        TextView textViewTime = helper.getView(R.id.tv_item_penduse_time);
        checkBoxPendUse = helper.getView(R.id.cb_item_penduse);
        LinearLayout ll_v = helper.getView(R.id.ll_v);
        textViewshare.setVisibility(View.GONE);
        textViewPrice.setText(item.getFormatted_bonus_amount());
        textViewTime.setText(item.getFormatted_end_date() + "前使用");
        textViewUseScopeName.setText(item.getBonus_name());
        textViewSn.setText(item.getBonus_id());

        String someThingname = "";
        String someThingGoodname = "";
        // Only a request amount of exactly "0.00" counts as no minimum. Any other string,
        // including "0" or "0.0", gets the blue background.
        if (!item.getRequest_amount().equals("0.00")) {
            //有门槛设置为蓝色
            ll_v.setBackgroundResource(R.drawable.voucher_blue);
        } else {
            ll_v.setBackgroundResource(R.drawable.voucher_red);
        }



        // Store names are joined with commas and the result ends in one newline. For stores A and
        // B this gives "A,B\n".
        if (item.getDestine_stores() != null && item.getDestine_stores().size() > 0) {
            for (int i = 0; i < item.getDestine_stores().size(); i++) {
                if (item.getDestine_stores().size() - 1 == i) {
                    someThingname = someThingname + item.getDestine_stores().get(i).getMerchants_name().toString();
                } else {
                    someThingname = someThingname + item.getDestine_stores().get(i).getMerchants_name().toString() + "," ;
                }
            }
            someThingname = someThingname+"\n";
        }

        // Goods names are joined with newlines without a trailing newline, except that a single
        // goods name gets one appended. Goods X and Y give "X\nY", and goods X alone gives "X\n".
        if (item.getDestine_goods() != null && item.getDestine_goods().size() > 0) {
            for (int i = 0; i < item.getDestine_goods().size(); i++) {
                if (item.getDestine_goods().size() - 1 == i) {
                    someThingGoodname = someThingGoodname + item.getDestine_goods().get(i).getGoods_name().toString();
                } else {
                    someThingGoodname = someThingGoodname + item.getDestine_goods().get(i).getGoods_name().toString()+"\n";
                }
            }
            if (item.getDestine_goods().size() == 1) {
                someThingGoodname = someThingGoodname + "\n";
            }
        }
        // When both parts exist they are joined with one more newline, so stores A, B and goods X
        // show as "A,B\n\nX\n". When only one part exists it is shown alone, and with neither the
        // text is empty.
        if (someThingname.equals("")) {
            textViewSomethingname.setText("" + someThingGoodname);
        } else {
            if (someThingGoodname.equals("")) {
                textViewSomethingname.setText("" + someThingname);
            } else {
                textViewSomethingname.setText("" + someThingname + "\n" + someThingGoodname);
            }
        }

// The check box is always set from isChoose, which overrides whatever state a recycled row
// carried.
if(item.isChoose()){
    checkBoxPendUse.setChecked(true);
}else {
    if (!item.isChoose()) {
        checkBoxPendUse.setChecked(false);
    }
}

    }
}
