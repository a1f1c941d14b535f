/*
 * Binds one order card for each AllOrderNew.DataBean. convert writes the order number and total
 * and decides whether the ship-reminder button appears. It then rebuilds a nested list of goods
 * rows and sums their quantities into an item count. Button taps are not handled here; they go to
 * the item-child click listener that the owning screen sets.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.AllOrderNew;

import java.util.List;

public class PendPaymentAdapter extends BaseQuickAdapter<AllOrderNew.DataBean, BaseViewHolder> {

    public PendPaymentAdapter(int layoutResId, @Nullable List<AllOrderNew.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllOrderNew.DataBean item) {

        // goods_list is iterated without a null check, so each order needs a list; an empty list
        // gives no rows and a count of 0.
        List<AllOrderNew.DataBean.GoodsListBean> goodsList = item.getGoods_list();

        // These ids forward taps to the owner's item-child click listener along with this row's
        // position; the two delete buttons are those of the finished and cancelled layouts.
        helper.addOnClickListener(R.id.tv_pend_payment_confirm);
        helper.addOnClickListener(R.id.tv_pend_payment_cacal);
        helper.addOnClickListener(R.id.tv_pend_payment);
        helper.addOnClickListener(R.id.tv_pend_payment_del, R.id.tv_cancle_delete_order);

        TextView tv_pend_payment_store_name = helper.getView(R.id.tv_pend_payment_store_name);
        TextView tv_pend_payment_status = helper.getView(R.id.tv_pend_payment_status);
        TextView tv_pend_payment_all_number = helper.getView(R.id.tv_pend_payment_all_number);
        TextView tv_pend_payment_all_price = helper.getView(R.id.tv_pend_payment_all_price);
        TextView tv_pend_payment_confirm = helper.getView(R.id.tv_pend_payment_confirm);
        LinearLayout ll_pend_payment_data_list = helper.getView(R.id.ll_pend_payment_data_list);

        TextView tv_pend_payment_cacal = helper.getView(R.id.tv_pend_payment_cacal);
        TextView tv_cancal = helper.getView(R.id.tv_cancal);

        TextView tv_update_shipping = helper.getView(R.id.tv_pend_payment);

        int num_sum = 0;

        // getView returns null when the bound layout has no view with this id, so the reminder
        // logic runs only for layouts that contain it.
        if(tv_update_shipping!=null){
            //判断是否显示提醒发货
            if(item.getShipping_status().equals("1") && item.getOrder_status().equals("5") ){
                tv_update_shipping.setVisibility(View.VISIBLE);
            }else{
                tv_update_shipping.setVisibility(View.GONE);
            }

        }

        // The labels read 订单编号: (order number) before order_sn and 合计：¥ before the total fee; for
        // example, order_sn "A100" shows as 订单编号:A100.
        tv_pend_payment_store_name.setText("订单编号:"+item.getOrder_sn());
        tv_pend_payment_all_price.setText("合计：¥ "+item.getTotal_fee());

        // The holder may be recycled from another order, so its old goods rows are removed first;
        // without this, rows from earlier bindings would pile up.
        ll_pend_payment_data_list.removeAllViews();
        for (AllOrderNew.DataBean.GoodsListBean goodsListBean : goodsList) {
            // Each goods row is freshly inflated and attached only by addView below. Fields not
            // set here, such as the size text when there are no attributes, keep the layout's
            // defaults.
            View viewItem = View.inflate(mContext, R.layout.item_confirmorder, null);
            TextView tv_confirm_order_goods_name = viewItem.findViewById(R.id.tv_confirm_order_goods_name);
            TextView tv_confirm_order_goods_number = viewItem.findViewById(R.id.tv_confirm_order_goods_number);
            TextView tv_confirm_order_goods_price = viewItem.findViewById(R.id.tv_confirm_order_goods_price);
            TextView tv_confirm_order_goods_size = viewItem.findViewById(R.id.tv_confirm_order_goods_size);
            ImageView iv_confirm_order_goods = viewItem.findViewById(R.id.iv_confirm_order_goods);
            viewItem.findViewById(R.id.view).setVisibility(View.GONE);
            tv_confirm_order_goods_number.setText("x"+goodsListBean.getGoods_number());
            tv_confirm_order_goods_name.setText(goodsListBean.getName());
            tv_confirm_order_goods_price.setText(goodsListBean.getFormated_shop_price());
            // Only the first attribute is shown, with its name and value joined without a
            // separator, so "Size" and "M" give "SizeM".
            if(goodsListBean.getGoods_attr()!=null && goodsListBean.getGoods_attr().size()>0){
                tv_confirm_order_goods_size.setText(goodsListBean.getGoods_attr().get(0).getName()+goodsListBean.getGoods_attr().get(0).getValue());
            }
            Glide.with(mContext)
                    .load(goodsListBean.getImg().getUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.loadimage))
                    .into(iv_confirm_order_goods);
            ll_pend_payment_data_list.addView(viewItem);
            // A null count is skipped, and a non-integer string makes parseInt throw
            // NumberFormatException. For example, counts "2" and "3" give num_sum 5.
            if (goodsListBean.getGoods_number()!= null) {
                num_sum += Integer.parseInt(goodsListBean.getGoods_number());
            }
        }

        // A total of 5 shows as 共5件商品, that is "5 items in total".
        tv_pend_payment_all_number.setText("共"+num_sum+"件商品");

    }
}
