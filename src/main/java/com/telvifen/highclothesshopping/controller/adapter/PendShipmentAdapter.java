/*
 * Binds one order card for each AllOrderNew.DataBean, with a main button that changes with
 * shipping_status. Status "1" labels it 确认收货 (confirm receipt) and hides tv_cancal, and status "0"
 * labels it 提醒发货 (remind to ship) and shows tv_cancal. Both buttons forward taps to the owning
 * screen's item-child click listener. The rest of convert rebuilds the nested goods rows and sums
 * their quantities.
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

public class PendShipmentAdapter extends BaseQuickAdapter<AllOrderNew.DataBean, BaseViewHolder> {


    public PendShipmentAdapter(int layoutResId, @Nullable List<AllOrderNew.DataBean> data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllOrderNew.DataBean item) {
        // Both button ids are registered on every bind, but tv_cancal gets no taps while it is
        // GONE.
        helper.addOnClickListener(R.id.tv_pend_shipment_confirm);
        helper.addOnClickListener(R.id.tv_cancal);
        List<AllOrderNew.DataBean.GoodsListBean> goodsList = item.getGoods_list();
        TextView tv_pend_shipment_store_name = helper.getView(R.id.tv_pend_shipment_store_name);
        TextView tv_pend_shipment_confirm = helper.getView(R.id.tv_pend_shipment_confirm);
        TextView tv_pend_shipment_status = helper.getView(R.id.tv_pend_shipment_status);
        TextView tv_pend_shipment_all_number = helper.getView(R.id.tv_pend_shipment_all_number);
        TextView tv_pend_shipment_all_price = helper.getView(R.id.tv_pend_shipment_all_price);
        TextView tv_cancal_update_shipping= helper.getView(R.id.tv_cancal);
        LinearLayout ll_pend_shipment_data_list = helper.getView(R.id.ll_pend_shipment_data_list);

        int num_sum = 0;

        // 订单编号: comes before the order number and 合计：¥ before the total fee. The status text is
        // label_order_status exactly as supplied.
        tv_pend_shipment_store_name.setText("订单编号:"+item.getOrder_sn());
        tv_pend_shipment_status.setText(item.getLabel_order_status());
        tv_pend_shipment_all_price.setText("合计：¥ "+item.getTotal_fee());

        // Putting the constant first keeps a null shipping_status from throwing. A status other
        // than "0" or "1" matches neither branch, so the button text and tv_cancal visibility stay
        // as the layout or a recycled row last left them.
        if("1".equals(item.getShipping_status())){
            tv_pend_shipment_confirm.setText("确认收货");

            tv_cancal_update_shipping.setVisibility(View.GONE);
        }else if("0".equals(item.getShipping_status())){
            tv_pend_shipment_confirm.setText("提醒发货");

            tv_cancal_update_shipping.setVisibility(View.VISIBLE);
        }


        // Goods rows left in a recycled holder are dropped before the current order's rows are
        // added.
        ll_pend_shipment_data_list.removeAllViews();
        for (AllOrderNew.DataBean.GoodsListBean goodsListBean : goodsList) {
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

            // The size shows only the first attribute, its name followed by its value with no
            // separator.
            if(goodsListBean.getGoods_attr()!=null && goodsListBean.getGoods_attr().size()>0){
                tv_confirm_order_goods_size.setText(goodsListBean.getGoods_attr().get(0).getName()+goodsListBean.getGoods_attr().get(0).getValue());
            }

            Glide.with(mContext)
                    .load(goodsListBean.getImg().getUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.loadimage))
                    .into(iv_confirm_order_goods);


            ll_pend_shipment_data_list.addView(viewItem);
            // For example, goods counts "2", null and "1" give num_sum 3, shown as 共3件商品. A
            // non-integer count throws NumberFormatException.
            if (goodsListBean.getGoods_number()!= null) {
                num_sum += Integer.parseInt(goodsListBean.getGoods_number());
            }
        }

        tv_pend_shipment_all_number.setText("共"+num_sum+"件商品");

    }
}
