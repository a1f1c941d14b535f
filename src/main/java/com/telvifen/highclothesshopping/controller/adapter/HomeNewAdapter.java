/*
 * Binds each NewGoodsBean of the home data to one row, showing a main image, a name, a price, and
 * up to two more images taken from the goods_desc list. Text is written only when its value is not
 * null. The extra image slots are either loaded or cleared according to how many goods_desc
 * entries there are, so a recycled row does not keep images from an earlier item.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.HomeData;

import java.util.List;

public class HomeNewAdapter extends BaseQuickAdapter<HomeData.DataBean.NewGoodsBean, BaseViewHolder> {
    public HomeNewAdapter(int layoutResId, @Nullable List<HomeData.DataBean.NewGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeData.DataBean.NewGoodsBean item) {
        ImageView view = helper.getView(R.id.iv_head_home_notab_new);
        ImageView imageOne = helper.getView(R.id.image_newone);
        ImageView imageTwo = helper.getView(R.id.image_two);
        TextView InName = helper.getView(R.id.home_in_name);
        TextView InPrice = helper.getView(R.id.home_in_price);
        // When the name is null, the TextView is left unchanged.
        if (item.getName()!=null){
            InName.setText(item.getName());
        }
        // Logs the whole item at error level each time a row is bound.
        LogUtils.e("----->90"+item.toString());
        if (item.getShop_price()!=null){
            // The price is prefixed with "¥" only when it is not null.
            InPrice.setText("¥"+item.getShop_price());
        }
        // The main image comes from getImg(), which must not be null.
        Glide.with(mContext).load(item.getImg().getUrl()).apply(new RequestOptions().placeholder(R.drawable.loadimage)).into(view);
        // Entry 0 of goods_desc is never shown: three or more entries load entries 1 and 2,
        // exactly two entries load entry 1 and clear the second slot, and a null list or fewer
        // than two entries clears both slots. For example, with size 3, entries 1 and 2 go to
        // imageOne and imageTwo.
        if (item.getGoods_desc() != null && item.getGoods_desc().size() > 2) {
            Glide.with(mContext).load(item.getGoods_desc().get(1).getImg_url()).apply(new RequestOptions().placeholder(R.drawable.loadimage)).into(imageOne);
            Glide.with(mContext).load(item.getGoods_desc().get(2).getImg_url()).apply(new RequestOptions().placeholder(R.drawable.loadimage)).into(imageTwo);
        } else if (item.getGoods_desc() != null && item.getGoods_desc().size() > 1 && item.getGoods_desc().size() <= 2) {
            Glide.with(mContext).load(item.getGoods_desc().get(1).getImg_url()).apply(new RequestOptions().placeholder(R.drawable.loadimage)).into(imageOne);
            Glide.with(mContext).clear(imageTwo);
        } else {
            // Clearing cancels any pending load and empties the slot, so a recycled row does not
            // show an earlier item's pictures.
            Glide.with(mContext).clear(imageOne);
            Glide.with(mContext).clear(imageTwo);
        }
    }
}
