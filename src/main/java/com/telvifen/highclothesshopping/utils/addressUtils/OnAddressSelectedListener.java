package com.telvifen.highclothesshopping.utils.addressUtils;

import com.telvifen.highclothesshopping.modle.AddressJDData;

public interface OnAddressSelectedListener {
    /**
     * 选择监听
     *
     * @param province //省
     * @param city     //市
     * @param county   //县具体到哪一个区或者市
     * @param street   //街道
     */
    void onAddressSelected(AddressJDData.DataBean province, AddressJDData.DataBean city, AddressJDData.DataBean county, AddressJDData.DataBean street);
}
