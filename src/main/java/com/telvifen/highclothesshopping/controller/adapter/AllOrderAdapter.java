/*
 * Binds one order row of an order list: convert fills in the order number, status label and total,
 * picks which of the confirm, delete and cancel buttons to show from the status label, and
 * rebuilds the nested product list. Products come from one of two sources. When the order carries
 * custom clothing info, a single row is inflated for it. Otherwise one row is inflated per goods
 * list entry and their quantities are summed into the item-count line. Taps on the three buttons
 * are not handled here; they go to the adapter's item-child click listener.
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

/**
 * Adapter for order list rows; row views are recycled between orders, so convert rebuilds each row
 * from scratch.
 */
public class AllOrderAdapter extends BaseQuickAdapter<AllOrderNew.DataBean, BaseViewHolder> {


    public AllOrderAdapter(int layoutResId, @Nullable List<AllOrderNew.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllOrderNew.DataBean item) {

        List<AllOrderNew.DataBean.GoodsListBean> mData = item.getGoods_list();  //商品列表
        // Registering these ids sends button taps to whatever item-child click listener is set on
        // this adapter, which tells the buttons apart by view id.
        helper.addOnClickListener(R.id.tv_all_order_confirm); //确认订单/付款
        helper.addOnClickListener(R.id.tv_all_order_del); //删除订单
        helper.addOnClickListener(R.id.tv_all_order_cancel);  //取消订单


        TextView mTextViewStoreName = helper.getView(R.id.tv_all_order_store_name);//订单编号
        TextView mTextViewStatus = helper.getView(R.id.tv_all_order_status); //订单状态
        TextView mTextViewAllNumber = helper.getView(R.id.tv_all_order_all_number);//共多少件
        TextView mTextViewAllPrice = helper.getView(R.id.tv_all_order_all_price); //总计
        TextView mTextViewConfirm = helper.getView(R.id.tv_all_order_confirm); //确认订单/付款
        TextView mTextViewDel = helper.getView(R.id.tv_all_order_del); //删除订单
        TextView mTextViewcancel = helper.getView(R.id.tv_all_order_cancel);  //取消订单


        LinearLayout linearLayout = helper.getView(R.id.ll_all_order_data_list);//商品列表
        mTextViewStoreName.setText("订单编号:" + item.getOrder_sn());

        mTextViewStatus.setText(item.getLabel_order_status());
        mTextViewAllPrice.setText("合计：¥ " + item.getTotal_fee());
        // The switch reads back the label just set, so it matches on the server's status text.
        // Every case sets all three buttons' visibility so a recycled row never keeps buttons from
        // an earlier order, and any unlisted label hides them all, like the cancelled case.
        switch (mTextViewStatus.getText().toString()) {   //根据不同状态，进行不同的显示
            case "待付款"://待付款
                mTextViewConfirm.setText("立即付款");
                mTextViewConfirm.setVisibility(View.VISIBLE);
                mTextViewDel.setVisibility(View.GONE);
                mTextViewcancel.setVisibility(View.VISIBLE);
                break;
            case "待发货"://待发货
                // The reminder text is set but the button stays hidden, so only cancel shows for
                // this status.
                mTextViewConfirm.setText("提醒发货");
                mTextViewConfirm.setVisibility(View.GONE);
                mTextViewDel.setVisibility(View.GONE);
                mTextViewcancel.setVisibility(View.VISIBLE);
                break;
            case "待收货"://待收货
                mTextViewConfirm.setText("确认收货");
                mTextViewConfirm.setVisibility(View.VISIBLE);
                mTextViewDel.setVisibility(View.GONE);
                mTextViewcancel.setVisibility(View.VISIBLE);
                break;
            case "已取消"://已取消
                mTextViewcancel.setVisibility(View.GONE);
                mTextViewConfirm.setVisibility(View.GONE);
                mTextViewDel.setVisibility(View.GONE);
                break;
            default:
                mTextViewcancel.setVisibility(View.GONE);
                mTextViewConfirm.setVisibility(View.GONE);
                mTextViewDel.setVisibility(View.GONE);
                break;
        }

        // Clears product rows left from the order this recycled view showed before; without it,
        // rows would pile up on every rebind.
        linearLayout.removeAllViews();
        // A custom clothing order is drawn as one fixed row with a service icon instead of walking
        // the goods list.
        if (item.getClothing_cust_order_info() != null) {

            View view = View.inflate(mContext, R.layout.item_confirmorder, null);
            ImageView imageView = view.findViewById(R.id.iv_confirm_order_goods);
            TextView mtextViewName = view.findViewById(R.id.tv_confirm_order_goods_name);
            TextView mtextViewMoney = view.findViewById(R.id.tv_confirm_order_goods_price);
            TextView mtextViewNum = view.findViewById(R.id.tv_confirm_order_goods_number);

            if (item.getClothing_cust_order_info().getOptions() != null
                    && item.getClothing_cust_order_info().getOptions().size() > 0) {
                // Only the first option's name is shown; with no options the name view keeps its
                // layout default.
                mtextViewName.setText("" + item.getClothing_cust_order_info().getOptions().get(0).getName());
            }
            mtextViewMoney.setText("¥ " + item.getClothing_cust_order_info().getOrder_amount());

            Glide.with(mContext).load(R.drawable.service_icon).apply(new RequestOptions().
                    placeholder(R.drawable.loadimage)).into(imageView);
            linearLayout.addView(view);

            // The quantity is fixed at one for this row, while the count line below uses the
            // number of options, so an order with three options shows x1 but 共3件商品.
            mtextViewNum.setText("x1");

            // When options is null the item count reads zero.
            if (item.getClothing_cust_order_info().getOptions() != null) {
                mTextViewAllNumber.setText("共" + item.getClothing_cust_order_info().getOptions().size() + "件商品");
            } else {
                mTextViewAllNumber.setText("共" + 0 + "件商品");
            }


        } else {
            // Running total of quantities: for goods numbers "2" and "3" it ends at 5 and the
            // count line reads 共5件商品. Entries whose goods number is null add nothing.
            int goodsCount = 0;
            for (AllOrderNew.DataBean.GoodsListBean itemData : mData)   //循环添加item项
            {
                View view = View.inflate(mContext, R.layout.item_confirmorder, null);
                TextView mTextViewName = view.findViewById(R.id.tv_confirm_order_goods_name);//商品名字
                TextView mTextViewNum = view.findViewById(R.id.tv_confirm_order_goods_number); //数量
                TextView mTextBarNmae = view.findViewById(R.id.tv_confirm_order_goods_price);   //价格

                TextView mTextViewSize = view.findViewById(R.id.tv_confirm_order_goods_size);   //尺寸
                ImageView mImageView = view.findViewById(R.id.iv_confirm_order_goods);
                View mViewLine = view.findViewById(R.id.view);
                // Hides the divider inside each inflated product row.
                mViewLine.setVisibility(View.GONE);
                if (itemData.getGoods_number() != null) {
                    goodsCount = goodsCount + Integer.parseInt(itemData.getGoods_number());
                }
                mTextViewNum.setText("x" + itemData.getGoods_number());

                mTextViewName.setText(itemData.getName());
                mTextBarNmae.setText(itemData.getFormated_shop_price());
                // Only the first attribute is shown, as its name followed directly by its value.
                if (itemData.getGoods_attr() != null && itemData.getGoods_attr().size() > 0) {
                    mTextViewSize.setText(itemData.getGoods_attr().get(0).getName() + itemData.getGoods_attr().get(0).getValue());
                }

                Glide.with(mContext).load(itemData.getImg().getUrl()).apply(new RequestOptions().
                        placeholder(R.drawable.loadimage)).into(mImageView);
                linearLayout.addView(view);
            }

            mTextViewAllNumber.setText("共" + goodsCount + "件商品"); //全部多少件
        }
    }
}
