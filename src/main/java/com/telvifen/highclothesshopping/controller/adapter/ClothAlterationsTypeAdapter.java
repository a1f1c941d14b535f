/*
 * Renders each alteration category as a card with a title and one inflated row per option, each
 * row showing a checkbox image, the option name and its price. Tapping a checkbox flips its image
 * between pink and grey. It then posts a ClothesChoiceSmallEvent on the default EventBus carrying
 * the new state, the card's layout position, the option's index and the option's id. The click
 * does not change the option's isChoice flag, and each bind redraws the checkboxes from that flag.
 * A subscriber therefore has to update the data for a toggle to survive rebinding.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.ClothesCategoryData;
import com.telvifen.highclothesshopping.modle.ClothesChoiceSmallEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClothAlterationsTypeAdapter extends BaseQuickAdapter<ClothesCategoryData.DataBean.ChildsBean, BaseViewHolder> {
    /**
     * Context used to inflate the option rows and to load the drawables compared in the click
     * handler.
     */
    private Context mContext;

    public ClothAlterationsTypeAdapter(int layoutResId, @Nullable List<ClothesCategoryData.DataBean.ChildsBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ClothesCategoryData.DataBean.ChildsBean item) {
        LinearLayout linearLayout = helper.getView(R.id.ll_all_order_data_list);
        // Rows are recycled, so the option views of the previously bound category are cleared
        // before new ones are added.
        linearLayout.removeAllViews();
        TextView name = helper.getView(R.id.tv_all_order_store_name);
        name.setText(item.getName() + "");


        for (int i = 0; i < item.getOptions().size(); i++) {
            View childView = View.inflate(mContext, R.layout.item_clothes_choice_button, null);
            final ImageView mImageViewChoice = childView.findViewById(R.id.iv_address_default);
            final TextView mTextViewName = childView.findViewById(R.id.tv_cloth_choice_button_name);
            TextView mTextViewPrice = childView.findViewById(R.id.tv_cloth_choice_button_price);
            // Copied into a final local so the click listener captures this iteration's index
            // rather than the loop variable.
            final int optionPosition = i;
            if (item.getOptions().get(i).isChoice()) {
                mImageViewChoice.setImageResource(R.drawable.checkbox_true_pink);
            } else {
                mImageViewChoice.setImageResource(R.drawable.checkbox_true_gray);

            }
            linearLayout.addView(childView);
            mTextViewName.setText(item.getOptions().get(i).getName() + "");
            mTextViewPrice.setText("￥" + item.getOptions().get(i).getPrice() + "");
            mImageViewChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current state is read back from the image itself by comparing its
                    // constant state with freshly loaded pink and grey checkboxes. An image that
                    // matches neither keeps its state and posts nothing.
                    if (mImageViewChoice.getDrawable().getCurrent().getConstantState()
                            .equals(ContextCompat.getDrawable(mContext, R.drawable.checkbox_true_pink).getConstantState())) {
                        mImageViewChoice.setImageResource(R.drawable.checkbox_true_gray);
                        // helper.getLayoutPosition() is read at click time, so the event carries
                        // the card's position at the moment of the tap rather than at bind time.
                        EventBus.getDefault().post(new ClothesChoiceSmallEvent(false, helper.getLayoutPosition(), optionPosition, item.getOptions().get(optionPosition).getId()));

                    } else if (mImageViewChoice.getDrawable().getCurrent().getConstantState()
                            .equals(ContextCompat.getDrawable(mContext, R.drawable.checkbox_true_gray).getConstantState())) {
                        mImageViewChoice.setImageResource(R.drawable.checkbox_true_pink);
                        EventBus.getDefault().post(new ClothesChoiceSmallEvent(true, helper.getLayoutPosition(), optionPosition, item.getOptions().get(optionPosition).getId()));

                    }
                }
            });
        }
    }
}
