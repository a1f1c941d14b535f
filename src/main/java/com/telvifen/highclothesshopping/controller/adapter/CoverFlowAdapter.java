/*
 * Feeds a cover-flow carousel of recommended goods as an endless list, with a huge item count and
 * each adapter position wrapped onto the real data. Each card shows the goods image loaded by
 * Glide, the name behind a rounded coloured tag, and the shop price. Tapping a card opens
 * GoodsDetailsActivity for that goods id, posts a sticky JDEvent(true) and then calls the optional
 * onItemClick callback.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.controller.activity.GoodsDetailsActivity;
import com.telvifen.highclothesshopping.modle.GourmetData;
import com.telvifen.highclothesshopping.modle.JDEvent;
import com.telvifen.highclothesshopping.widget.RoundBackGroundColorSpan;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CoverFlowAdapter extends RecyclerView.Adapter<CoverFlowAdapter.ViewHolder> {
    /**
     * Used to inflate cards, load images and start the details activity.
     */
    private Context mContext;
    /**
     * Stays null with the single-argument constructor. In that case getItemCount returns 0 and
     * nothing is shown.
     */
    private List<GourmetData.DataBean.RecommandBean.HomeTopBean> mData;


    /**
     * Optional tap callback; it may be null, and it can be replaced at any time through
     * setOnClickLstn.
     */
    private onItemClick clickCb;

    public CoverFlowAdapter(Context context) {
        mContext = context;
    }

    public CoverFlowAdapter(Context context, onItemClick cb, @Nullable List<GourmetData.DataBean.RecommandBean.HomeTopBean> data) {
        mContext = context;
        clickCb = cb;
        mData = data;
    }

    public void setOnClickLstn(onItemClick cb) {
        clickCb = cb;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (mData == null || mData.size() == 0) {

        } else {
            // the list is endless, so wrap the position around the real data
            final int dataPosition = position % mData.size();
            // With five goods, adapter position 12 maps to dataPosition 2, so the goods repeat
            // every five cards.
            Glide.with(mContext).load(mData.get(dataPosition).getGoods_img()).into(holder.img);

            SpannableString spannedString = new SpannableString("精选超市"+ mData.get(dataPosition).getGoods_name());
            // The tag span covers characters 0 to 4, exactly the four-character prefix placed
            // before the name, drawn in #ff6e7d with white text.
            spannedString.setSpan(new RoundBackGroundColorSpan(Color.parseColor("#ff6e7d"), Color.parseColor("#FFFFFF")), 0, 4, 256);
            holder.tv_name.setText(spannedString);
            holder.tv_price.setText(""+mData.get(dataPosition).getShop_price());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    LogUtils.e("position", position+"");
                    // The goods id string is parsed as an int, so a non-numeric id throws
                    // NumberFormatException inside the click handler.
                    intent.putExtra("goods_id",Integer.parseInt(mData.get(dataPosition).getGoods_id()));
                    mContext.startActivity(intent);
                    // Posted sticky, so a subscriber that registers later still receives the most
                    // recent JDEvent.
                    EventBus.getDefault().postSticky(new JDEvent(true));
                    if (clickCb != null) {
                        // The callback receives the raw adapter position, not the wrapped data
                        // index. The value can be very large, and a caller that needs the goods
                        // must take it modulo the data size.
                        clickCb.clickItem(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE makes the list appear endless; onBindViewHolder wraps each position
        // back into the data. With no data there is nothing to show.
        if (mData == null || mData.size() == 0) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Caches the image, name and price views of a card so that binding does not search the view
     * tree each time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tv_name;
        TextView tv_price;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            tv_name = itemView.findViewById(R.id.index);
            tv_price = itemView.findViewById(R.id.tv_price);

        }
    }

    /**
     * Receives the adapter position of a tapped card after the details activity has been started
     * and the sticky event posted.
     */
    public interface onItemClick {
        void clickItem(int position);
    }
}
