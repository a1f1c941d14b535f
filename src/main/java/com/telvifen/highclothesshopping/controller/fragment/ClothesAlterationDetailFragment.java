/*
 * Lists the subcategories of one clothing category and keeps them in step with category data and
 * choices sent over EventBus. initData reads the category index and the category data from the
 * arguments, copies that category's children into the adapter's list, and then registers for
 * events. A sticky ClothesCategoryEvent replaces the list. Each ClothesChoiceSmallEvent is stored
 * and posted again as a sticky ClothesChoiceEvent that also carries this fragment's category
 * index. Registration starts in initData and ends in onDestroy.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragment;
import com.telvifen.highclothesshopping.controller.adapter.ClothAlterationsTypeAdapter;
import com.telvifen.highclothesshopping.modle.AskEvent;
import com.telvifen.highclothesshopping.modle.ClothesCategoryData;
import com.telvifen.highclothesshopping.modle.ClothesCategoryEvent;
import com.telvifen.highclothesshopping.modle.ClothesChoiceEvent;
import com.telvifen.highclothesshopping.modle.ClothesChoiceSmallEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClothesAlterationDetailFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_clothes_type)
    RecyclerView mRecyclerViewType;
    ClothesCategoryData dataBean;
    /**
     * Used as a list index into dataBean.getData(), not as an id. For example, 2 selects the third
     * category's children.
     */
    int parentId = -1;
    int parentchildid = -1;
    int childid = -1;
    int childidposition = -1;
    /**
     * This field and the three above it hold the latest choice received. They are written on a
     * background thread and copied straight into the event that is posted again.
     */
    boolean ischoice = false;
    @BindView(R.id.text)
    TextView textView;

    ClothAlterationsTypeAdapter mClothAlterationsTypeAdapter;
    private List<ClothesCategoryData.DataBean.ChildsBean> mTypeData;

    @Override
    protected void loadData() {
        // Sticky, so a subscriber that registers later still gets this event.
        EventBus.getDefault().postSticky(new AskEvent("ask"));


    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_clothes_choice_type;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // The arguments must contain "data". If they are missing, the next lines fail on null.
        Bundle bundle = getArguments();
        // Falls back to 0, the first category, when the key is absent.
        parentId = bundle.getInt("parentId");
        dataBean = (ClothesCategoryData) bundle.getSerializable("data");
        // The adapter gets its own list, so later clears and refills leave the shared dataBean
        // alone.
        mTypeData = new ArrayList<>();
        for (int i = 0; i < dataBean.getData().get(parentId).getChilds().size(); i++) {
            mTypeData.add(dataBean.getData().get(parentId).getChilds().get(i));
        }

        mClothAlterationsTypeAdapter = new ClothAlterationsTypeAdapter(R.layout.item_clothes_choice_type, mTypeData, getContext());
        mRecyclerViewType.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewType.setAdapter(mClothAlterationsTypeAdapter);
        mClothAlterationsTypeAdapter.notifyDataSetChanged();
        // Registered once the list and adapter exist, since a sticky category event is handled
        // during register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


    }

    /**
     * Runs on a background thread, so it only stores values and posts an event, with no view work.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onClothesSmallEvent(ClothesChoiceSmallEvent choiceEvent) {
        parentchildid = choiceEvent.getParentchildid();
        childid = choiceEvent.getChildid();
        childidposition = choiceEvent.getChildposition();
        ischoice = choiceEvent.isChoice();
        // Posted as sticky, so a subscriber that registers later still gets the most recent
        // choice.
        EventBus.getDefault().postSticky(new ClothesChoiceEvent(ischoice, parentId, parentchildid, childid, childidposition));
    }


    /**
     * Because the subscription is sticky, a pending category event is delivered while register
     * runs, so mTypeData and the adapter must exist by then.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onClothesCategoryEvent(ClothesCategoryEvent mClothesCategoryEvent) {
        dataBean = mClothesCategoryEvent.getmClothesCategoryData();
        // The list is cleared before the null check, so an event with no data leaves the list
        // empty.
        mTypeData.clear();
        if (dataBean!=null){
        for (int i = 0; i < dataBean.getData().get(parentId).getChilds().size(); i++) {
            mTypeData.add(dataBean.getData().get(parentId).getChilds().get(i));
        }
        }

        // Runs on the main thread, so the adapter can be refreshed directly.
        mClothAlterationsTypeAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded register in initData, so the fragment unregisters only when it is
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
