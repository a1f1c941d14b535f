/*
 * Fixes TagAdapter's item type to SelectFlowTopData.DataBean; subclasses still supply getView.
 */
package com.telvifen.highclothesshopping.widget.flow;

import com.telvifen.highclothesshopping.modle.SelectFlowTopData;

import java.util.List;

public abstract class TagNewAdapter extends TagAdapter<SelectFlowTopData.DataBean> {

    public TagNewAdapter(List<SelectFlowTopData.DataBean> datas) {
        super(datas);
    }
}
