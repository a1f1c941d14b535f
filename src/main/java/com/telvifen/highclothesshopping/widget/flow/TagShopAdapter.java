/*
 * Fixes TagAdapter's item type to SelectFlowTopShopData.DataBean; subclasses still supply getView.
 */
package com.telvifen.highclothesshopping.widget.flow;

import com.telvifen.highclothesshopping.modle.SelectFlowTopShopData;

import java.util.List;

public abstract class TagShopAdapter extends TagAdapter<SelectFlowTopShopData.DataBean> {

    public TagShopAdapter(List<SelectFlowTopShopData.DataBean> datas) {
        super(datas);
    }
}
