/*
 * Drives a cart goods list with a plain RecyclerView adapter. Each row shows a checkbox, image,
 * name, price, specification and a count that is either read-only or editable, depending on the
 * mode. Plus, minus and checkbox clicks are passed to the two callback interfaces. The host must
 * register these through the setters before any click, since the listeners call them without a
 * null check. isShow switches every row between display and edit layout by redrawing the whole
 * list.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.CartListAppData;

import java.util.List;

public class WardrobeNoStoreAdapter extends RecyclerView.Adapter<WardrobeNoStoreAdapter.ViewHolder> {
    private Context mContext;
    private List<CartListAppData.DataBean.SellerBean.GoodsBean> mData;
    private WardrobeNoStoreAdapter.ModifyCountInterface modifyCountInterface;
    private CheckInterface checkInterface;
    /**
     * True means display mode, with plus and minus hidden and the count shown as "x" plus the
     * number; false shows the buttons and the bare number.
     */
    private boolean isShow = true;
    public void setCheckInterface(WardrobeNoStoreAdapter.CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(WardrobeNoStoreAdapter.ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }
    /**
     * 判断是否为编辑模式
     * @param flag
     */
    public void isShow(boolean flag){
        isShow = flag;
        // Redraws every row, because the mode decides each row's button visibility and count text.
        notifyDataSetChanged();
    }

    public WardrobeNoStoreAdapter(Context mContext, List<CartListAppData.DataBean.SellerBean.GoodsBean> mData){
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public WardrobeNoStoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same row layout is inflated for every view type; passing false leaves attaching the
        // view to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wardrobenostore_product, parent, false));
    }

    @Override
    public void onBindViewHolder(WardrobeNoStoreAdapter.ViewHolder holder, final int position) {
        // The choose flag sets the box first, but further down this method the data's is_checked
        // value overwrites both the box and the flag.
        if(mData.get(position).isChoose()){
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        //当用户点击+号
        holder.imageViewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was bound, the count view so the
                // callee can update the shown number directly, and the box state at click time.
                modifyCountInterface.doIncrease(position, holder.textViewNum, holder.checkBox.isChecked());
            }
        });
        //当用户点击-号
        holder.imageViewReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.doDecrease(position, holder.textViewNum, holder.checkBox.isChecked());
            }
        });

        //当点击item中的checkbox时
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's flag is written before the callback runs, so the callee already sees
                // the new choice when it reads the list.
                mData.get(position).setChoose(((CheckBox)v).isChecked());
                checkInterface.checkGroup(position, ((CheckBox)v).isChecked());
            }
        });
        if(isShow){
            holder.imageViewAdd.setVisibility(View.GONE);
            holder.imageViewReduce.setVisibility(View.GONE);
            // In display mode a count of 3 reads "x3"; in edit mode it reads "3".
            holder.textViewNum.setText("x"+mData.get(position).getGoods_count());
        } else {
            holder.imageViewAdd.setVisibility(View.VISIBLE);
            holder.imageViewReduce.setVisibility(View.VISIBLE);
            holder.textViewNum.setText(""+mData.get(position).getGoods_count());
        }
        //加载显示数据
        Glide.with(mContext).load(mData.get(position).getImg().getUrl()).apply(new RequestOptions().placeholder(R.drawable.loadimage)).into(holder.imageViewImage);
        holder.textViewName.setText(mData.get(position).getGoods_name());
        holder.textViewPrice.setText(mData.get(position).getShop_price());
        // is_checked decides the shown state on every bind and rewrites the choose flag to match,
        // so a choice made only through a checkbox click lasts until the row is bound again.
        if(mData.get(position).isIs_checked()){
            mData.get(position).setChoose(true);
            holder.checkBox.setChecked(true);
        } else if(mData.get(position).isIs_checked()==false){
            mData.get(position).setChoose(false);
            holder.checkBox.setChecked(false);
        }
        holder.textViewSpecification.setText(mData.get(position).getSelected_specification());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called for it.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Each child view is looked up once when the holder is created, and later binds reuse these
     * references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        ImageView imageViewAdd;
        TextView textViewNum;
        ImageView imageViewReduce;
        ImageView imageViewImage;
        TextView textViewName;
        TextView textViewPrice;
        TextView textViewSpecification;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_wardrobenostore_product);
            imageViewAdd = itemView.findViewById(R.id.iv_wardrobenostore_add);
            imageViewReduce = itemView.findViewById(R.id.iv_wardrobenostore_reduce);
            textViewNum = itemView.findViewById(R.id.tv_wardrobenostore_number);
            imageViewImage = itemView.findViewById(R.id.iv_wradrobe_item_image);
            textViewName = itemView.findViewById(R.id.tv_wardrobe_item_name);
            textViewPrice = itemView.findViewById(R.id.tv_wardrobe_item_price);
            textViewSpecification = itemView.findViewById(R.id.tv_wardrobe_item_selected_specification);
        }
    }
    /**
     * 复选框接口
     */
    public interface CheckInterface{
        /**
         * 组选框状态改变触发的事件
         */
        void checkGroup(int position, boolean isChecked);
    }

    /**
     * 改变数量的接口
     *
     */
    public interface ModifyCountInterface{
        /**
         * Called with the bound position, the count TextView to update, and whether the row is
         * checked at click time.
         */
        void doIncrease(int position, View showCountView, boolean isChecked);
        void doDecrease(int position, View showCountView, boolean isChecked);
        void childDelete(int position);
    }
}
