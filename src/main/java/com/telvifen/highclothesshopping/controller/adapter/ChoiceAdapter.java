/*
 * Multi-type list adapter that maps item type 1 to the item_choice layout and type 2 to the
 * item_home_notab_vertical layout, then fills each row by its view type.
 */
package com.telvifen.highclothesshopping.controller.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.modle.HomeDataTest;

import java.util.List;

public class ChoiceAdapter extends BaseMultiItemQuickAdapter<HomeDataTest,BaseViewHolder> {

    public ChoiceAdapter(List<HomeDataTest> data) {
        super(data);
        addItemType(1,R.layout.item_choice);
        addItemType(2,R.layout.item_home_notab_vertical);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataTest item) {
       // The view type comes from the item's type as registered in the constructor; types other
       // than 1 or 2 get no binding.
       switch (helper.getItemViewType()){
           case 1:
               TextView mtextView=helper.getView(R.id.tv_item_choice);
               // Type 1 rows always show the same fixed label, whatever the item.
               mtextView.setText("Alibaba");
               break;
           case 2:
              // Shows the title block for type 2 items and hides it otherwise.
              if (item.getItemType()==2){
                  helper.getView(R.id.rl_choice_title).setVisibility(View.VISIBLE);
              }else{
                  helper.getView(R.id.rl_choice_title).setVisibility(View.GONE);

              }
               break;

           default:
                break;
       }
    }
}
