/*
 * Binds cart goods through BaseQuickAdapter. Each row shows a checkbox, image, price after a
 * currency sign, name, specification, a count that is read-only or editable by mode, and a label
 * when the goods are disabled. Clicks go to the two callback interfaces set through the setters,
 * using the holder's layout position at click time. Disabled goods accept a checkbox click only in
 * edit mode; in display mode the click is reverted and a short toast is shown. On each bind, the
 * is_checked string from the data decides the check state.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.CartListAppNewData;

import java.util.List;

public class WardrobeNoStoreEmptyAdapter extends BaseQuickAdapter<CartListAppNewData.DataBean.CartListBean.GoodsListBean, BaseViewHolder> {
    private WardrobeNoStoreEmptyAdapter.ModifyCountInterface modifyCountInterface;
    private CheckInterface checkInterface;
    /**
     * True is display mode, with plus and minus hidden and the count shown as "x" plus the number.
     * It also makes checkbox clicks on disabled goods get rejected.
     */
    private boolean isShow = true;
    public void setCheckInterface(WardrobeNoStoreEmptyAdapter.CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(WardrobeNoStoreEmptyAdapter.ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public WardrobeNoStoreEmptyAdapter(int layoutResId, @Nullable List<CartListAppNewData.DataBean.CartListBean.GoodsListBean> data) {
        super(layoutResId, data);
    }

    /**
     * 判断是否为编辑模式
     * @param flag
     */
    public void isShow(boolean flag){
        isShow = flag;
        // Redraws all rows, because the mode changes the buttons, the count text and which
        // checkbox clicks are accepted.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CartListAppNewData.DataBean.CartListBean.GoodsListBean item) {
        CheckBox checkBox = helper.getView(R.id.cb_wardrobenostore_product);
        LinearLayout myitemlayout = helper.getView(R.id.cb_wardrobensto_product_item);
        ImageView imageViewAdd = helper.getView(R.id.iv_wardrobenostore_add);
        ImageView imageViewReduce = helper.getView(R.id.iv_wardrobenostore_reduce);
        ImageView imageViewImage = helper.getView(R.id.iv_wradrobe_item_image);
        TextView textViewNum = helper.getView(R.id.tv_wardrobenostore_number);
        TextView textViewName = helper.getView(R.id.tv_wardrobe_item_name);
        TextView textViewPrice = helper.getView(R.id.tv_wardrobe_item_price);
        TextView textViewSpecification = helper.getView(R.id.tv_wardrobe_item_selected_specification);

        TextView textViewGoodsDown = helper.getView(R.id.tv_goods_down);
        // An is_disabled of 0 hides the label; any other value shows disabled_label, turned into
        // text by the empty-string concatenation.
        if (item.getIs_disabled() == 0) {
            textViewGoodsDown.setVisibility(View.GONE);
        } else {
            textViewGoodsDown.setVisibility(View.VISIBLE);
            textViewGoodsDown.setText(""+item.getDisabled_label());
        }


        if(item.isChoose()){
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        //当用户点击+号
        imageViewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder when clicked, not captured at bind time, so
                // it follows rows that have moved since binding.
                modifyCountInterface.doIncrease(helper.getLayoutPosition(), textViewNum, checkBox.isChecked());
            }
        });

        //当用户点击-号
        imageViewReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.doDecrease(helper.getLayoutPosition(), textViewNum, checkBox.isChecked());
            }
        });

        //当点击item中的checkbox时
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three cases. Enabled goods always accept the click, and disabled goods
                // accept it only in edit mode. Otherwise the box is reset to the stored choose
                // flag: a disabled, unchecked item tapped in display mode stays unchecked.
                if(item.getIs_disabled()==0){
                    mData.get(helper.getLayoutPosition()).setChoose(((CheckBox)v).isChecked());
                    checkInterface.checkGroup(helper.getLayoutPosition(), ((CheckBox)v).isChecked());
                } else if (!isShow) {
                    mData.get(helper.getLayoutPosition()).setChoose(((CheckBox)v).isChecked());
                    checkInterface.checkGroup(helper.getLayoutPosition(), ((CheckBox)v).isChecked());
                } else {
                    // The CheckBox has already toggled itself before onClick runs, so it must be
                    // set back from the stored flag to undo the tap.
                    checkBox.setChecked(mData.get(helper.getLayoutPosition()).isChoose());
                    ToastUtils.showShort("商品已下架");
                }
            }
        });
        if(isShow){
            imageViewAdd.setVisibility(View.GONE);
            imageViewReduce.setVisibility(View.GONE);
            textViewNum.setText("x"+item.getGoods_number());
        } else {
            imageViewAdd.setVisibility(View.VISIBLE);
            imageViewReduce.setVisibility(View.VISIBLE);
            textViewNum.setText(""+item.getGoods_number());
        }
        //加载显示数据
        Glide.with(mContext).load(item.getImg().getUrl()).apply(new RequestOptions().placeholder(R.drawable.loadimage)).into(imageViewImage);
        textViewName.setText(item.getGoods_name());
        textViewPrice.setText("¥"+item.getGoods_price());
        // Only "1" and "0" change the state; any other string leaves the box as the choose flag
        // set it above.
        if(item.getIs_checked().equals("1")){
            item.setChoose(true);
            checkBox.setChecked(true);
        } else if(item.getIs_checked().equals("0")){
            item.setChoose(false);
            checkBox.setChecked(false);
        }
        // A non-empty attr is shown as it is. Otherwise the first goods_attr entry's name and
        // value are joined without a separator, so name "Size" and value "L" show "SizeL". With
        // neither, this method sets no text.
        if(!item.getAttr().equals("")){
            textViewSpecification.setText(item.getAttr());
        }else {
            if(item.getGoods_attr()!=null&&item.getGoods_attr().size()>0){
                textViewSpecification.setText(item.getGoods_attr().get(0).getName()+item.getGoods_attr().get(0).getValue());
            }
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
         * Called with the holder's current layout position, the count TextView to update, and
         * whether the row is checked at click time.
         */
        void doIncrease(int position, View showCountView, boolean isChecked);
        void doDecrease(int position, View showCountView, boolean isChecked);
        void childDelete(int position);
    }
}
