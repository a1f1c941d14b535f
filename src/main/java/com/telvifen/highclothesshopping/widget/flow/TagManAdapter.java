/*
 * Fixes TagAdapter's item type to SelectFlowTopData.DataBean.ChildrenBeanX; subclasses still
 * supply getView.
 */
package com.telvifen.highclothesshopping.widget.flow;

import com.telvifen.highclothesshopping.modle.SelectFlowTopData;

import java.util.List;

public abstract class TagManAdapter extends TagAdapter<SelectFlowTopData.DataBean.ChildrenBeanX> {

    public TagManAdapter(List<SelectFlowTopData.DataBean.ChildrenBeanX> datas) {
        super(datas);
    }
}
