/*
 * Binds recommended food items to cells: a Glide-loaded image with a placeholder, the name led by
 * a four-character badge drawn with a custom rounded span, a struck-through market price, the shop
 * price with a currency sign, and the item's is_export value. There is no spacer or position
 * logic, so each cell depends only on its own item.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.GourmetData;
import com.telvifen.highclothesshopping.widget.RoundBackGroundColorSpan;

import java.util.List;

public class HomeGourmetFoodAdapter extends BaseQuickAdapter<GourmetData.DataBean.RecommandBean.FoodBean, BaseViewHolder> {

    public HomeGourmetFoodAdapter( int layoutResId, @Nullable List<GourmetData.DataBean.RecommandBean.FoodBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert( BaseViewHolder helper, GourmetData.DataBean.RecommandBean.FoodBean item) {
        ImageView imageView = helper.getView(R.id.goods_image);
        Glide.with(mContext)
                .load(item.getGoods_img())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.loadimage)
                )
                .into(imageView);//加载图片

        //显示商品名称
        TextView textViewName = helper.getView(R.id.goods_name);

        // The span's range from 0 to 4 covers exactly the four prefix characters. A different
        // prefix length needs a matching end index.
        SpannableString spannedString = new SpannableString("精选超市" + item.getGoods_name());
        spannedString.setSpan(new RoundBackGroundColorSpan(Color.parseColor("#ff6e7d"),
                        Color.parseColor("#FFFFFF")), 0, 4,
                Spanned.SPAN_COMPOSING);
        textViewName.setText(spannedString);

        //显示京东价
        TextView textViewNameJDprice = helper.getView(R.id.goods_size);
        // The strike-through flag set next is ORed into the paint's flags, so the other flags stay
        // and the line is applied on every bind.
        textViewNameJDprice.setText("京东价: ¥" + item.getMarket_price());
        //加删除线
        textViewNameJDprice.getPaint().setFlags(textViewNameJDprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //显示商品价格
        TextView textViewGoodsPrice = helper.getView(R.id.goods_price);
        // A currency sign and a space come before the shop price here.
        textViewGoodsPrice.setText("¥ " + item.getShop_price());
        TextView textViewContent = helper.getView(R.id.goods);
        // Whatever getIs_export returns is shown as the text of the goods view.
        textViewContent.setText(item.getIs_export());

    }


}
