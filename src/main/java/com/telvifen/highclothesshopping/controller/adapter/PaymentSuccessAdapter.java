/*
 * Fills one recommended-goods card for each SuggestNewTData.DataBean in a RecyclerView.
 * BaseQuickAdapter inflates the row from the layout id it is given and calls convert for each
 * position, which writes seller, name and price into fixed views and starts an image load.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.SuggestNewTData;

import java.util.List;

public class PaymentSuccessAdapter extends BaseQuickAdapter<SuggestNewTData.DataBean, BaseViewHolder> {


    public PaymentSuccessAdapter(int layoutResId, @Nullable List<SuggestNewTData.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestNewTData.DataBean item) {
        TextView tv_home_notab_name_seller = helper.getView(R.id.tv_home_notab_name_seller);
        TextView tv_home_notab_name = helper.getView(R.id.tv_home_notab_name);
        TextView goods_price_add = helper.getView(R.id.goods_price_add);
        ImageView iv_home_notab_vertical = helper.getView(R.id.iv_home_notab_vertical);

        // Prefixing "" turns the seller name and the price into Strings, so a null value shows as
        // the text "null" instead of throwing.
        tv_home_notab_name_seller.setText("" + item.getSeller_name());
        tv_home_notab_name.setText(item.getName());
        goods_price_add.setText("" + item.getShop_price());

        // Glide shows the loadimage drawable until the goods image arrives, and the new request
        // replaces the one a recycled row still had on this ImageView.
        Glide.with(mContext)
                .load(item.getImg().getUrl())
                .apply(new RequestOptions().placeholder(R.drawable.loadimage))
                .into(iv_home_notab_vertical);
    }
}
