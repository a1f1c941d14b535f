/*
 * Binds each LineBean of the gourmet recommendation data to one row: an image loaded by Glide with
 * a placeholder, a name run through ToDBC, the shop price as plain text, and the market price with
 * a strike-through. The constructor stores the item list so that convert can compare each row
 * position with the list size and show the end marker only on the last row. ToDBC is static and
 * touches no adapter state.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.GourmetData;

import java.util.List;

public class HomeGourmetRoadAdapter extends BaseQuickAdapter<GourmetData.DataBean.RecommandBean.LineBean, BaseViewHolder> {
    /**
     * This is a shared reference to the adapter's item list, and only its size is read, in
     * convert.
     */
    List<GourmetData.DataBean.RecommandBean.LineBean> getData;

    public HomeGourmetRoadAdapter(int layoutResId, @Nullable List<GourmetData.DataBean.RecommandBean.LineBean> data) {
        super(layoutResId, data);
        getData = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, GourmetData.DataBean.RecommandBean.LineBean item) {
        // With four items, position 3 shows view_end and positions 0 to 2 hide it. Setting both
        // states matters because a recycled view keeps the last visibility it was given.
        if (helper.getLayoutPosition() == getData.size() - 1) {
            helper.getView(R.id.view_end).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.view_end).setVisibility(View.GONE);
        }
        ImageView imageView = helper.getView(R.id.im_foodohter);
        Glide.with(mContext).load(item.getGoods_img()).apply(new RequestOptions().placeholder(R.drawable.loadimage)).into(imageView);
        TextView textViewName = helper.getView(R.id.tv_foodohter_name);
        String name = ToDBC(item.getGoods_name());
        textViewName.setText(name);
        TextView textViewNameJDprice = helper.getView(R.id.tv_foodohter_market);
        // Prefixing "" makes the argument a String, so the CharSequence setText is used.
        textViewNameJDprice.setText("" + item.getShop_price());
        TextView textViewShopPrice = helper.getView(R.id.tv_foodohter_shop);
        textViewShopPrice.setText("¥ " + item.getMarket_price());
        // The bit is added with OR, leaving the other flags as they are, so repeated binds keep a
        // single strike-through.
        textViewShopPrice.getPaint().setFlags(textViewShopPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Returns a new string in which 12288 becomes 32 and each char between 65281 and 65374 is
     * reduced by 65248. For example, 65345 becomes 97. All other chars pass through, and a null
     * input throws at toCharArray.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                // After the replacement, the loop moves to the next char.
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

}
