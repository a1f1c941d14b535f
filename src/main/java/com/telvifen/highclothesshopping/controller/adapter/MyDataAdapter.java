/*
 * Binds each MeasureData DataBean to one swipeable row with a name, a formatted creation date and
 * the sex, plus an avatar picked from the sex. The content and right child views are registered
 * for child clicks. mdata is a scratch field holding the date string while one row is bound.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.MeasureData;
import com.telvifen.highclothesshopping.utils.DateUtil;

import java.util.List;

public class MyDataAdapter extends BaseQuickAdapter<MeasureData.DataBean, BaseViewHolder> {
    /**
     * Set by MyDataAdapter_ViewBinding from the view with id easy, and set back to null when
     * unbind runs.
     */
    @BindView(R.id.easy)
    EasySwipeMenuLayout mEasySwipeMenuLayout;
    String mdata;
    public MyDataAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeasureData.DataBean item) {
        // Registers the content and right views of the swipe row as child click targets.
        helper.addOnClickListener(R.id.content);
        helper.addOnClickListener(R.id.right);
        ImageView im_head = helper.itemView.findViewById(R.id.im_head);
        TextView tv_mydata_name = helper.itemView.findViewById(R.id.tv_mydata_name);
        TextView tv_mydata_date = helper.itemView.findViewById(R.id.tv_time_data_set);
        TextView tv_mydata_sex = helper.itemView.findViewById(R.id.tv_time_sex_set);
        // mdata is a field, so it is set again for every item.
        if (item.getCreate_time()!=null){
            // DateUtil formats the create time, and a null time gives an empty string.
            mdata = DateUtil.timeslashData(item.getCreate_time());
        }else {
            mdata = "";
        }

        tv_mydata_name.setText(item.getUser_name());
        // With no create time, the row shows only the suffix after two spaces.
        tv_mydata_date.setText(mdata+"  记录");
        // A null sex is concatenated as the text null.
        tv_mydata_sex.setText(""+item.getSex());
        // One of the two literal sex values picks the boy drawable and the other picks the girl
        // drawable. Anything else, null included, falls back to avator_img.
        if (item.getSex()!=null&&item.getSex().equals("男")){
            im_head.setImageResource(R.drawable.boy);
        }else if (item.getSex()!=null&&item.getSex().equals("女")){
            im_head.setImageResource(R.drawable.girl);
        }else {
            im_head.setImageResource(R.drawable.avator_img);
        }
    }
}
