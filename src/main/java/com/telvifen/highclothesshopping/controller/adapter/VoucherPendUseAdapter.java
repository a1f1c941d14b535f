/*
 * Binds a voucher to a row. It sets the amount, end date, name and id as text, and picks a
 * background from the request amount. It builds a scope text from the stores and goods listed on
 * the voucher, and sets a checkbox from the item's choose flag. Clicks on the checkbox and the
 * share view are registered as child clicks, so the hosting screen handles them through the base
 * adapter's child click listener, not here.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.VoucherPendUseNewData;

import java.util.List;

public class VoucherPendUseAdapter extends BaseQuickAdapter<VoucherPendUseNewData.DataBean, BaseViewHolder> {

    public VoucherPendUseAdapter(int layoutResId, @Nullable List<VoucherPendUseNewData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherPendUseNewData.DataBean item) {
        //为item中的子View设置点击事件
        helper.addOnClickListener(R.id.cb_item_penduse);
        helper.addOnClickListener(R.id.tv_pend_use_share);

        TextView textViewPrice = helper.getView(R.id.tv_item_penduse_price);
        //适用范围
        TextView view = helper.getView(R.id.tv_usescope);
        TextView textViewusescopeName = helper.getView(R.id.tv_usescope_name);
        TextView textViewsn = helper.getView(R.id.tv_sn);
        TextView textViewsomethingname = helper.getView(R.id.tv_item_somethingname);
        TextView textViewTime = helper.getView(R.id.tv_item_penduse_time);
        LinearLayout ll_v = helper.getView(R.id.ll_v);
        CheckBox checkBoxPendUse = helper.getView(R.id.cb_item_penduse);

        String someThingname = "";
        String someThingGoodname = "";
        textViewPrice.setText("¥"+item.getFormatted_bonus_amount());
        textViewTime.setText(item.getCn_end_date()+"前使用");
        textViewusescopeName.setText(item.getBonus_name() );
        textViewsn.setText(item.getBonus_id());
        // The request amount is compared as text, so only the exact string "0.00" selects the red
        // background; "0" or "0.0" would select blue.
        if(!item.getRequest_amount().equals("0.00")){
            ll_v.setBackgroundResource(R.drawable.voucher_blue);
        }else {
            ll_v.setBackgroundResource(R.drawable.voucher_red);
        }

        // Store names are joined with commas and end in one newline; stores A and B give "A,B\n".
        if(item.getDestine_stores()!= null&&item.getDestine_stores().size()>0){
            for(int i=0;i<item.getDestine_stores().size();i++){
                if(item.getDestine_stores().size()-1==i){
                    someThingname += item.getDestine_stores().get(i).getMerchants_name().toString();
                }else {
                    someThingname += item.getDestine_stores().get(i).getMerchants_name().toString()+",";

                }

            }
            someThingname+="\n";
        }

        // Goods names are joined with newlines; a single good X gives "X\n", and goods X and Y
        // give "X\nY" with no trailing newline.
        if(item.getDestine_goods()!= null&&item.getDestine_goods().size()>0){
            for(int i=0;i<item.getDestine_goods().size();i++) {
                if (item.getDestine_goods().size() - 1 == i) {
                    someThingGoodname += item.getDestine_goods().get(i).getGoods_name().toString();

                } else {
                    someThingGoodname += item.getDestine_goods().get(i).getGoods_name().toString()+"\n";
                }
            }
            if(item.getDestine_goods().size()==1){
                someThingGoodname +="\n";
            }
        }
        // When both parts exist they are joined with one more newline, so store A and good X give
        // "A\n\nX\n"; when both are empty the text is cleared.
        if(someThingname.equals("")){
            textViewsomethingname.setText(""+someThingGoodname);
        }else if(someThingGoodname.equals("")){
            textViewsomethingname.setText(""+someThingname);
        }else{
            textViewsomethingname.setText(someThingname+"\n"+someThingGoodname);
        }

        // The checkbox is set in both branches so a recycled row does not keep an earlier check
        // state.
        if(item.isChoose()){
            checkBoxPendUse.setChecked(true);
        }else if(item.isChoose()==false){
            checkBoxPendUse.setChecked(false);
        }
    }
}
