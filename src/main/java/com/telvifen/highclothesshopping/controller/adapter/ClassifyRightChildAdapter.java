/*
 * Grid cells for leaf categories; each shows a name and, when tapped, opens SearchResultActivity
 * with extras chosen by the item's image field. Items whose image field equals one of two fixed
 * labels open as a seller search keyed by id. All others open as a keyword search with the
 * category id.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.controller.activity.SearchResultActivity;
import com.telvifen.highclothesshopping.modle.SelectFlowTopData;

import java.util.List;

public class ClassifyRightChildAdapter extends BaseQuickAdapter<SelectFlowTopData.DataBean.ChildrenBeanX.ChildrenBean, BaseViewHolder> {


    public ClassifyRightChildAdapter(int layoutResId, @Nullable List<SelectFlowTopData.DataBean.ChildrenBeanX.ChildrenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SelectFlowTopData.DataBean.ChildrenBeanX.ChildrenBean item) {
        final TextView mTextview = helper.getView(R.id.tv_child);
        mTextview.setText(item.getName());

        // A new listener is attached on each bind so it captures the item now bound to this
        // recycled cell.
        mTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image field is compared as a label here, not used as a picture; for these
                // two labels the search is flagged as a seller search, with the item id passed as
                // sellerId.
                if (item.getImage().equals("店铺") || item.getImage().equals("智能硬件")) {

                    Intent intent = new Intent(view.getContext(), SearchResultActivity.class);

                    intent.putExtra("key_words", item.getName());
                    intent.putExtra("isSeller", "yes");
                    intent.putExtra("sellerId", item.getId());
                    mContext.startActivity(intent);
                } else {

                    Intent intent = new Intent(view.getContext(), SearchResultActivity.class);

                    // Passes the text view's CharSequence, which at this point holds the item's
                    // name, and the item id as cid.
                    intent.putExtra("key_words", mTextview.getText());
                    intent.putExtra("cid", item.getId());
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
