/*
 * Binds each AddressAllInfoNew DataBean to one address row showing the consignee, the phone
 * number, the full address and a default-address mark. It also registers the row's edit, delete
 * and default areas as child click targets for the adapter's item-child click listener.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.AddressAllInfo;
import com.telvifen.highclothesshopping.modle.AddressAllInfoNew;

import java.util.List;

public class MineAddressAdapter extends BaseQuickAdapter<AddressAllInfoNew.DataBean, BaseViewHolder> {
    private List<AddressAllInfo> mData;

    /**
     * Takes a raw List, so the caller's element type is not checked at compile time.
     */
    public MineAddressAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressAllInfoNew.DataBean item) {
        // Each bind registers these three child views, so taps on them are reported with this
        // row's position.
        helper.addOnClickListener(R.id.ll_address_edit);
        helper.addOnClickListener(R.id.ll_address_delete);
        helper.addOnClickListener(R.id.ll_address_default);
        TextView textViewName = helper.itemView.findViewById(R.id.tv_address_name);
        TextView textViewPhone = helper.itemView.findViewById(R.id.tv_address_phone);
        TextView textViewAddress = helper.itemView.findViewById(R.id.tv_address_address);
        ImageView imageViewDefault= helper.itemView.findViewById(R.id.iv_address_default);
        textViewName.setText(item.getConsignee());
        // The phone number is trimmed, and a null mobile would throw here.
        textViewPhone.setText(item.getMobile().trim());
        // The two address parts are joined with no separator.
        textViewAddress.setText(item.getAddress()+item.getAddress_info());
        // A default_address of 1 shows the pink checkbox, and any other value shows the gray one.
        // Both branches reset the image for recycled rows.
        if (item.getDefault_address()==1){
            imageViewDefault.setImageResource(R.drawable.checkbox_true_pink);
        }else{
            imageViewDefault.setImageResource(R.drawable.checkbox_true_gray);
        }
    }
}
