/*
 * Binds one order card for each AllOrderNew.DataBean. convert shows the order number, the status
 * label supplied by the data and the total, then rebuilds the nested goods rows and sums their
 * quantities. Taps on the confirm button are passed to the item-child click listener that the
 * owning screen registers.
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

public class PendReceiveAdapter extends BaseQuickAdapter<AllOrderNew.DataBean, BaseViewHolder> {

    public PendReceiveAdapter(int layoutResId, @Nullable List<AllOrderNew.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllOrderNew.DataBean item) {
        // Registering the confirm button sends its taps, with this row's position, to the
        // adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_pend_receive_confirm);
        List<AllOrderNew.DataBean.GoodsListBean> goodsList = item.getGoods_list();
        TextView tv_pend_receive_store_name = helper.getView(R.id.tv_pend_receive_store_name);
        TextView tv_pend_receive_status = helper.getView(R.id.tv_pend_receive_status);
        TextView tv_pend_receive_all_number = helper.getView(R.id.tv_pend_receive_all_number);
        TextView tv_pend_receive_all_price = helper.getView(R.id.tv_pend_receive_all_price);
        LinearLayout ll_pend_receive_data_list = helper.getView(R.id.ll_pend_receive_data_list);

        int num_sum = 0;

        tv_pend_receive_store_name.setText("订单编号:"+item.getOrder_sn());
        // The status text comes straight from label_order_status; no status codes are mapped here.
        tv_pend_receive_status.setText(item.getLabel_order_status());
        tv_pend_receive_all_price.setText("合计：¥ "+item.getTotal_fee());


        // Clearing first matters because the holder may have shown another order's goods.
        ll_pend_receive_data_list.removeAllViews();
        for (AllOrderNew.DataBean.GoodsListBean goodsListBean : goodsList) {
            // A row is inflated for each goods entry on every bind, so binding cost grows with the
            // number of goods in the order.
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

            // Only the first attribute's name and value are shown, joined directly; with no
            // attributes the size view keeps its layout text.
            if(goodsListBean.getGoods_attr()!=null && goodsListBean.getGoods_attr().size()>0){
                tv_confirm_order_goods_size.setText(goodsListBean.getGoods_attr().get(0).getName()+goodsListBean.getGoods_attr().get(0).getValue());
            }

            Glide.with(mContext)
                    .load(goodsListBean.getImg().getUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.loadimage))
                    .into(iv_confirm_order_goods);


            ll_pend_receive_data_list.addView(viewItem);
            // Counts are summed as integers and nulls are skipped, so "1" and "4" give 共5件商品 (5
            // items in total). A non-integer string throws NumberFormatException.
            if (goodsListBean.getGoods_number()!= null) {
                num_sum += Integer.parseInt(goodsListBean.getGoods_number());
            }
        }

        tv_pend_receive_all_number.setText("共"+num_sum+"件商品");

    }
}
