/*
 * Fixes TagAdapter's item type to SelectFlowTopData.DataBean.ChildrenBeanX.ChildrenBean;
 * subclasses still supply getView.
 */
package com.telvifen.highclothesshopping.widget.flow;

import com.telvifen.highclothesshopping.modle.SelectFlowTopData;

import java.util.List;

public abstract class TagHotAdapter extends TagAdapter<SelectFlowTopData.DataBean.ChildrenBeanX.ChildrenBean> {

    public TagHotAdapter(List<SelectFlowTopData.DataBean.ChildrenBeanX.ChildrenBean> datas) {
        super(datas);
    }
}
