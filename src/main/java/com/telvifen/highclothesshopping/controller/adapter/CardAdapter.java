/*
 * Holds a list of image URLs. onCreateViewHolder builds each item in code as an ImageView sized
 * from the screen width, with no layout file. onBindViewHolder loads the URL with Glide and
 * forwards taps to the listener set by setOnItemClickListener.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvifen.highclothesshopping.widget.OnCardItemClickListener;

import java.util.List;

/**
 * 首页横向广告卡片，每张卡片宽为屏幕的 80%。
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {

    private List<String> mList;
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnCardItemClickListener mOnItemClickListener;

    public CardAdapter(List<String> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnCardItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DisplayMetrics metrics = parent.getResources().getDisplayMetrics();
        // Example: a 1080 px wide screen gives a card width of 864 px.
        int width = (int) (metrics.widthPixels * 0.8f);
        // This is 4 dp in pixels; at density 3 it comes to 12 px on each side.
        int margin = (int) (4 * metrics.density);
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Height is 40% of the card width: a card 864 px wide is 345 px tall, since the int cast
        // truncates 345.6.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, (int) (width * 0.4f));
        params.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(params);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Each bind loads the URL into the recycled view, replacing whatever image it showed
        // before.
        Glide.with(holder.imageView.getContext()).load(mList.get(position)).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read at tap time, so the position stays correct after
                    // items move; during a data change it can be NO_POSITION (-1).
                    mOnItemClickListener.onCardItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            // The item view is the ImageView itself, so the cast holds for every view made by
            // onCreateViewHolder.
            imageView = (ImageView) itemView;
        }
    }
}
