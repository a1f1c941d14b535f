/*
 * Builds a clothing-alteration order screen: a list of chosen alteration options framed by a
 * header (address, alteration type, steps link) and a footer (service type, service time, remark),
 * with running price totals, then submits the order. initData fetches the default address,
 * inflates the header and footer, wires click listeners and registers for a sticky EventBus event,
 * while onResume prepares the steps dialog and the bottom time picker. Picks come back through
 * onActivityResult, the EventBus handler and the time dialog into shared fields (addressId, region
 * ids, options, receive_type, appointment times, prices). The confirm click checks those fields in
 * order before getAlterationsClothesOrder posts them and opens the payment screen; onDestroy
 * disposes pending requests and unregisters from EventBus.
 */
package com.telvifen.highclothesshopping.controller.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.google.gson.Gson;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseFragment;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.activity.ClothAlterationsClothesTypeActivity;
import com.telvifen.highclothesshopping.controller.activity.ClothAlterationsTypeActivity;
import com.telvifen.highclothesshopping.controller.activity.CodeLoginActivity;
import com.telvifen.highclothesshopping.controller.activity.MineAddressActivity;
import com.telvifen.highclothesshopping.controller.activity.SelectPayWayActivity;
import com.telvifen.highclothesshopping.controller.adapter.ClothAlterationsAdapter;
import com.telvifen.highclothesshopping.controller.adapter.ClothAlterationsTimeDataAdapter;
import com.telvifen.highclothesshopping.controller.adapter.ClothAlterationsTimeDataWAdapter;
import com.telvifen.highclothesshopping.modle.AddressAllInfoNew;
import com.telvifen.highclothesshopping.modle.ClothAlterationsOrderData;
import com.telvifen.highclothesshopping.modle.ClothesAlterationsTypeEvent;
import com.telvifen.highclothesshopping.modle.ClothesCategoryData;
import com.telvifen.highclothesshopping.utils.DateListUtil;
import com.telvifen.highclothesshopping.utils.DateUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for header, footer and bottom button views, as the BottomDialog view
 * binder (bindView fills the time picker) and as the item-child listener for the delete control on
 * each option row.
 */
public class ClothAlterationsFragment extends BaseFragment implements View.OnClickListener, BottomDialog.ViewListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_alterations)
    RecyclerView mRecyclerViewCloth;
    @BindView(R.id.bt_clothes_order_confirm)
    Button mButtonConfirm;
    @BindView(R.id.tv_goods_price)
    TextView mTextViewSumprice;
    @BindView(R.id.tv_alterations_real_price)
    TextView mTextViewSumpriceFinal;

    /**
     * Looked up in the inflated header, not bound by ButterKnife, because the header is inflated
     * separately and added to the adapter.
     */
    TextView mTextViewstep;

    /**
     * Adapter for the chosen-option rows; created in initData over mList, with the header and
     * footer views attached.
     */
    ClothAlterationsAdapter mClothAlterationsAdapter;

    /**
     * Recreated on every onResume, so the steps link in onClick only works once the fragment has
     * resumed at least once.
     */
    StepDialog stepDialog = null;
    /**
     * Fixed time-slot strings filled in initData; each must hold exactly one "-" because bindView
     * splits it into start and end hour.
     */
    List<String> mTimeData = null;
    /**
     * Date entries from DateListUtil; bindView reads elements 1 and 2 of each inner list, so every
     * entry needs at least three elements.
     */
    ArrayList<ArrayList<String>> mDataXList = null;
    /**
     * Created once and reused; the null check in initBottomFragmentTime stops a second dialog from
     * being made on later resumes.
     */
    private BottomDialog mDialogTime;
    List<ClothesCategoryData.DataBean.ChildsBean.OptionsBean> mChoiceData;
    String address;

    TextView mTextViewType;
    TextView mTextViewSame;
    ClothesCategoryData mClothesCategryData;
    List<ClothesCategoryData.DataBean.ChildsBean.OptionsBean> mList;
    View mHeadViewCloth;
    View mFooterViewCloth;
    ClothAlterationsOrderData mClothAlterationsOrderData;
    ImageView mImageViewClothesTop;
    LinearLayout mLinearLayout;
    LinearLayout mLinearLayoutServiceTime;
    LinearLayout mLinearLayoutAddressAdd;
    LinearLayout mLinearLayoutAddressnull;
    LinearLayout mLinearLayoutClothesType;
    TextView mTextViewlog;
    TextView mTextViewName;
    TextView mTextViewPhone;
    TextView mTextViewAddress;
    TextView mEditTextRemark;
    TextView mTextViewTime;
    String receive_type = "";
    boolean isLogin = false;
    AddressAllInfoNew addressAllInfo;
    /**
     * -1 means no address chosen yet; the confirm click refuses to submit while it is still -1.
     * Set from the first server address or from the address screen's result.
     */
    int addressId = -1;
    /**
     * Region ids start at -1 and are replaced together with addressId; they are sent as strings,
     * so an unset one goes out as "-1".
     */
    int province = -1;
    int city = -1;
    int district = -1;
    int street = -1;

    /**
     * Comma-joined ids of the chosen options, e.g. ids 3, 7 and 9 give "3,7,9"; an empty selection
     * leaves it as "".
     */
    private String options = "";
    /**
     * Null until the time dialog's confirm button sets both times; the confirm click uses this
     * null as the "no time picked" test.
     */
    private String appo_start_time = null;
    private String appo_end_time = null;

    /**
     * Index of the tapped hour slot, and below it the index of the tapped date; both are passed to
     * the adapters to mark the selection.
     */
    private int timePosition;
    private int timeWPosition;
    private String hourEndTime;
    private String hourStartTime;
    private String dataTime;
    /**
     * Sum of the chosen option prices; priceIntFinal is always this plus a flat 10, matching the
     * "10" sent as express_fee.
     */
    private float priceInt = 0;
    private float priceIntFinal = 0;
    String timedata = null;
    String timeWdata = null;

    /**
     * Formatted subtotal shown in the goods-price view, e.g. "¥ 55.5" for options priced 30 and
     * 25.5.
     */
    String sumPrice = "0";

    /**
     * Empty: this screen's data loading happens in initData instead.
     */
    @Override
    protected void loadData() {


    }


    @Override
    public void onResume() {
        super.onResume();
        // Builds a fresh StepDialog each time the fragment resumes.
        initDialogStep();
        initBottomFragmentTime();
    }


    /**
     * Lazily creates the service-time bottom sheet; passing this as the view listener makes
     * BottomDialog call bindView with the inflated layout when it is shown.
     */
    private void initBottomFragmentTime() {
        if (mDialogTime == null) {
            mDialogTime = BottomDialog.create(getActivity().getSupportFragmentManager());
            // A dim amount of 0.5 darkens the screen behind the sheet to half strength.
            mDialogTime.setLayoutRes(R.layout.dialog_clothes_service_time).setViewListener(this).setDimAmount(0.5f);
        }
    }


    /**
     * Calls onCreateView and setUiBeforShow by hand right after construction, then lets a tap
     * outside or the back key close the dialog.
     */
    private void initDialogStep() {
        stepDialog = new StepDialog(getContext(), true);
        stepDialog.onCreateView();
        stepDialog.setUiBeforShow();
        stepDialog.setCanceledOnTouchOutside(true);
        stepDialog.setCancelable(true);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_cloth_alterations;
    }

    @Override
    protected void initData() {
        // Starts the address request first; its callback writes into header views that are looked
        // up further down, which works only because the network reply arrives on the main thread
        // after this method has returned.
        getDefaultAddress();
        mList = new ArrayList<>();
        mClothesCategryData = new ClothesCategoryData();
        mDataXList = new ArrayList<>();
        mTimeData = new ArrayList<>();
        mChoiceData = new ArrayList<>();
        // Five two-hour slots from 8:00 to 18:00; in the three-column grid set up in bindView they
        // fill one full row and two cells of a second.
        mTimeData.add("8:00-10:00");
        mTimeData.add("10:00-12:00");
        mTimeData.add("12:00-14:00");
        mTimeData.add("14:00-16:00");
        mTimeData.add("16:00-18:00");
        mDataXList = DateListUtil.getDateList();
        // Header and footer are inflated without a parent, so their views are found through these
        // View objects rather than through ButterKnife.
        mHeadViewCloth = View.inflate(getContext(), R.layout.headview_cloth_alterations, null);
        mFooterViewCloth = View.inflate(getContext(), R.layout.footerview_cloth_alterations, null);
        mImageViewClothesTop = mHeadViewCloth.findViewById(R.id.iv_clothes_top);
        mTextViewstep = mHeadViewCloth.findViewById(R.id.tv_seestep);


        mLinearLayoutAddressAdd = mHeadViewCloth.findViewById(R.id.ll_address_clothes_add);
        mLinearLayoutAddressnull = mHeadViewCloth.findViewById(R.id.ll_address_null);
        mTextViewName = mHeadViewCloth.findViewById(R.id.tv_address_name);
        mTextViewlog = mHeadViewCloth.findViewById(R.id.tv_address_add);
        mTextViewPhone = mHeadViewCloth.findViewById(R.id.tv_address_phone);
        mTextViewTime = mFooterViewCloth.findViewById(R.id.tv_time);
        mTextViewAddress = mHeadViewCloth.findViewById(R.id.tv_address_address);


        mLinearLayoutServiceTime = mFooterViewCloth.findViewById(R.id.ll_service_time);
        mTextViewType = mFooterViewCloth.findViewById(R.id.tv_goods_select);
        mTextViewSame = mHeadViewCloth.findViewById(R.id.tv_same);

        mEditTextRemark = mFooterViewCloth.findViewById(R.id.et_remark);
        mLinearLayoutClothesType = mHeadViewCloth.findViewById(R.id.ll_cloth_alteration_type);
        mTextViewSame.setOnClickListener(this);
        // Sets the top banner image in code instead of in the header layout.
        mImageViewClothesTop.setBackground(getResources().getDrawable(R.drawable.clothes_changetop));
        mLinearLayout = mFooterViewCloth.findViewById(R.id.ll_goods_color);
        mLinearLayout.setOnClickListener(this);
        mTextViewstep.setOnClickListener(this);
        mLinearLayoutAddressAdd.setOnClickListener(this);
        mLinearLayoutAddressnull.setOnClickListener(this);
        mLinearLayoutServiceTime.setOnClickListener(this);
        mLinearLayoutClothesType.setOnClickListener(this);
        mButtonConfirm.setOnClickListener(this);
        // The adapter receives mList, which onActivityResult and onItemChildClick later change
        // before calling notifyDataSetChanged.
        mClothAlterationsAdapter = new ClothAlterationsAdapter(R.layout.item_clothes, mList);
        LinearLayoutManager mlinearLayoutManager = new LinearLayoutManager(getContext());
        mlinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewCloth.setLayoutManager(mlinearLayoutManager);
        mRecyclerViewCloth.setAdapter(mClothAlterationsAdapter);
        mClothAlterationsAdapter.setOnItemChildClickListener(this);
        mClothAlterationsAdapter.addHeaderView(mHeadViewCloth);
        mClothAlterationsAdapter.addFooterView(mFooterViewCloth);
        mClothAlterationsAdapter.notifyDataSetChanged();
        // Guards against registering twice if initData runs again on the same instance; EventBus
        // throws when a subscriber registers a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }


    }


    /**
     * Sticky, so an event posted before registration is still delivered as soon as initData
     * registers; runs on the main thread because it writes to a TextView.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onClothesTypeEvent(ClothesAlterationsTypeEvent mClothesAlterationsTypeEvent) {
        // The id becomes receive_type, which must be non-empty before the confirm click will
        // submit.
        receive_type = mClothesAlterationsTypeEvent.getId();
        mTextViewType.setText(mClothesAlterationsTypeEvent.getName() + "");

    }


    @Override
    protected void initView(View view) {

    }

    /**
     * Dispatches every click wired in initData; each screen it starts for a result is answered by
     * the matching branch in onActivityResult.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_seestep:
                if (!stepDialog.isShowing()) {
                    stepDialog.show();
                }
                break;
            case R.id.ll_goods_color:
                Intent intent = new Intent(getContext(), ClothAlterationsTypeActivity.class);
                // Request code 1234 is answered in onActivityResult by copying the returned name
                // into the service-type text.
                startActivityForResult(intent, 1234);
                break;
            case R.id.ll_service_time:
                // mDialogTime is only non-null after onResume has run initBottomFragmentTime, so
                // the check skips the click before that.
                if (mDialogTime != null)
                    mDialogTime.show();
                break;
            // The "same" link and the type row below both open the clothes-type picker under
            // request code 1333, so both lead to the same option-list rebuild.
            case R.id.tv_same:
                Intent mIntent = new Intent(getContext(), ClothAlterationsClothesTypeActivity.class);
                startActivityForResult(mIntent, 1333);
                break;
            case R.id.ll_address_clothes_add:
                Intent mintentaddd = new Intent(getContext(), MineAddressActivity.class);
                // The type extra plus CONFIRM_ID as request code tell the address screen to return
                // a picked address, handled in the first branch of onActivityResult.
                mintentaddd.putExtra("type", Constants.IntentExtra.INSTANCE.getCONFIRM());
                startActivityForResult(mintentaddd, Constants.IntentExtra.INSTANCE.getCONFIRM_ID());

                break;
            case R.id.ll_address_null:
                // Compares against the label text set by getDefaultAddress when the address list
                // came back empty; any other label (such as the one set on an invalid session)
                // sends the user to the login screen instead.
                if (mTextViewlog.getText().equals("请添加地址")) {
                    Intent mintent = new Intent(getContext(), MineAddressActivity.class);
                    mintent.putExtra("type", Constants.IntentExtra.INSTANCE.getCONFIRM());
                    startActivityForResult(mintent, Constants.IntentExtra.INSTANCE.getCONFIRM_ID());
                } else {
                    startActivity(new Intent(getContext(), CodeLoginActivity.class));

                }

                break;
            case R.id.ll_cloth_alteration_type:
                Intent intentType = new Intent(getContext(), ClothAlterationsClothesTypeActivity.class);
                startActivityForResult(intentType, 1333);
                break;
            case R.id.btn_pend_confirm:
                // Checks run in a fixed order: login, address, service time, options, then service
                // type, and only the first missing one is reported by a toast, so nothing is
                // posted until all five pass.
                if (isLogin) {
                    if (addressId != -1) {
                        if (appo_start_time != null) {
                            if ("" != options) {
                                LogUtils.e("option000:" + options);
                                if (receive_type != "") {
                                    // The address sent is the displayed text, i.e. address and
                                    // address_info joined; service_fee carries the option
                                    // subtotal, express_fee a fixed 10 and order_amount the total,
                                    // while created and updated times go out empty.
                                    getAlterationsClothesOrder(receive_type, appo_start_time, appo_end_time, "" + province, "" + city, "" + district, "" + street, "" + mTextViewAddress.getText(),
                                            "" + mTextViewName.getText()
                                            , "" + mTextViewPhone.getText(), "" + mEditTextRemark.getText(), "" + priceInt,
                                            "10", "" + priceIntFinal, "", "", options);
                                } else {
                                    ToastUtils.showShort("请选择服务类型");
                                }
                            } else {
                                ToastUtils.showShort("请选择服务");
                            }
                        } else {
                            ToastUtils.showShort("请选择服务时间");
                        }
                    } else {
                        ToastUtils.showShort("请选择地址");
                    }
                }else {
                    ToastUtils.showShort("请点击登录");
                }
                break;

        }
    }

    /**
     * Fetches the user's saved addresses and fills the header with the first one; the outcome also
     * decides isLogin, which gates order submission.
     */
    private void getDefaultAddress() {
        Observable<Response<String>> addpostRequest = OkGo.<String>post(Constants.API.Address.INSTANCE.getADDRESS_ALL())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        addpostRequest.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        //请求开始时操作
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base fragment's holder so onDestroy
                        // can dispose it if the reply is still pending.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The body is trimmed before parsing so leading or trailing whitespace
                        // does not break the JSONObject parse.
                        String data = stringResponse.body().toString().trim();
                        LogUtils.e("MineAddress", data);
                        try {
                            JSONObject jObject = new JSONObject(data);
                            JSONObject lJObject = jObject.getJSONObject("status");
                            int succeed = lJObject.getInt("succeed");
                            // succeed 1 means the session is valid, so isLogin is set to true even
                            // when the list is empty and only the add-address prompt is shown.
                            if (succeed == 1) {
                                Gson gson = new Gson();
                                addressAllInfo = gson.fromJson(data, AddressAllInfoNew.class);
                                if (addressAllInfo.getData().size() > 0) {
                                    // The first entry of the returned list is used as the default
                                    // address; its id arrives as a string and is parsed to int, so
                                    // a non-numeric id throws NumberFormatException here.
                                    addressId = Integer.parseInt(addressAllInfo.getData().get(0).getId());
                                    province = addressAllInfo.getData().get(0).getProvince();
                                    city = addressAllInfo.getData().get(0).getCity();
                                    district = addressAllInfo.getData().get(0).getDistrict();
                                    street = addressAllInfo.getData().get(0).getStreet();
                                    mTextViewName.setText(addressAllInfo.getData().get(0).getConsignee() + "");
                                    mTextViewPhone.setText(addressAllInfo.getData().get(0).getMobile() + "");
                                    // The shown address joins the base address and its detail line
                                    // with no separator.
                                    mTextViewAddress.setText(addressAllInfo.getData().get(0).getAddress() + addressAllInfo.getData().get(0).getAddress_info());
                                    address = addressAllInfo.getData().get(0).getAddress();
                                    mLinearLayoutAddressAdd.setVisibility(View.VISIBLE);
                                    mLinearLayoutAddressnull.setVisibility(View.GONE);
                                } else {
                                    mLinearLayoutAddressAdd.setVisibility(View.GONE);
                                    mLinearLayoutAddressnull.setVisibility(View.VISIBLE);
                                    mTextViewlog.setText("请添加地址");

                                }


                                isLogin = true;
                            } else {
                                // Only succeed 0 with the exact error text "Invalid session"
                                // switches the header to the login prompt; any other failure
                                // leaves the header and isLogin unchanged.
                                if (succeed == 0) {
                                    String errorDesc = lJObject.getString("error_desc");
                                    if (errorDesc.equals("Invalid session")) {
                                        mLinearLayoutAddressAdd.setVisibility(View.GONE);
                                        mLinearLayoutAddressnull.setVisibility(View.VISIBLE);
                                        mTextViewlog.setText("请点击登录");
                                        isLogin = false;
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only printed; the header keeps whatever it
                            // showed before.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are logged only; no message is shown and isLogin keeps
                        // its previous value.
                        LogUtils.e(e);
                    }

                    @Override
                    public void onComplete() {
                        //请求结束时操作
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every request subscription added in onSubscribe, so no callback touches views
        // after the fragment is gone.
        mBaseRxDetail.dispose();
        stepDialog.dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);

        }

    }

    /**
     * Only the request code and a non-null Intent pick the branch; the result code is not checked,
     * so a screen that returns data on cancel is still applied.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.IntentExtra.INSTANCE.getCONFIRM_ID() && data != null) {
            // Missing extras fall back to -1, which would make the confirm click treat the address
            // as not chosen.
            addressId = data.getIntExtra("address_id", -1);
            mTextViewName.setText(data.getStringExtra("name") + "");
            mTextViewPhone.setText(data.getStringExtra("mobile") + "");
            mTextViewAddress.setText(data.getStringExtra("address") + data.getStringExtra("address_info"));
            province = data.getIntExtra("province", -1);
            city = data.getIntExtra("city", -1);
            district = data.getIntExtra("district", -1);
            street = data.getIntExtra("street", -1);
            address = data.getStringExtra("address");
            mLinearLayoutAddressAdd.setVisibility(View.VISIBLE);
            mLinearLayoutAddressnull.setVisibility(View.GONE);

            LogUtils.e(">>>>province:" + province + "city:" + city + "district:" + district + "street:" + street + "data:" + data.getStringExtra("address"));

        } else if (requestCode == 1234 && data != null) {
            mTextViewType.setText(data.getStringExtra("name") + "");
        } else if (requestCode == 1333 && data != null) {
            // Rebuilds the selection from scratch: clears mList and options, then refills both
            // from the returned category tree.
            mList.clear();
            options = "";
            mClothesCategryData = (ClothesCategoryData) data.getSerializableExtra("ClothesCategoryData");


            // Walks categories, then their childs, then each child's options, keeping only options
            // whose isChoice flag is set, so the list order follows the tree order.
            for (int i = 0; i < mClothesCategryData.getData().size(); i++) {
                for (int j = 0; j < mClothesCategryData.getData().get(i).getChilds().size(); j++) {
                    for (int z = 0; z < mClothesCategryData.getData().get(i).getChilds().get(j).getOptions().size(); z++) {
                        boolean ischoice = mClothesCategryData.getData().get(i).getChilds().get(j).getOptions().get(z).isChoice();
                        mClothesCategryData.getData().get(i).getChilds().get(j).getOptions().get(z).getName();
                        if (ischoice) {
                            mList.add(mClothesCategryData.getData().get(i).getChilds().get(j).getOptions().get(z));
                        }


                    }

                }


            }
            // Joins option ids with commas, skipping the comma after the last one, e.g. ids 3 and
            // 7 give "3,7".
            for (int i = 0; i < mList.size(); i++) {
                if (mList.size() - 1 == i) {
                    options = options + mList.get(i).getId();
                } else {
                    options = options + mList.get(i).getId() + ",";

                }


            }
            LogUtils.e("options-->" + options);
            // Totals restart at zero so a new selection replaces the old sum instead of adding to
            // it; prices 30 and 25.5 give a subtotal of 55.5 and a final 65.5.
            priceInt = 0;
            priceIntFinal = 0;
            for (int x = 0; x < mList.size(); x++) {
                priceInt = priceInt + mList.get(x).getPrice();

            }
            // Float concatenation prints a decimal, so an empty selection shows "¥ 0.0" and a
            // final of "¥ 10.0".
            sumPrice = "¥ " + priceInt;
            mTextViewSumprice.setText(sumPrice);
            priceIntFinal = priceInt + 10;
            mTextViewSumpriceFinal.setText("¥ " + priceIntFinal);
            mClothAlterationsAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Called by BottomDialog with the inflated service-time layout; builds both pickers and
     * preselects the first slot and first date, so confirming without any tap still yields a valid
     * time.
     */
    @Override
    public void bindView(View v) {
        TextView mTextViewCancle = v.findViewById(R.id.tv_add_tocar);
        TextView mTextViewConfirm = v.findViewById(R.id.tv_bottom_goods_confirm);
        RecyclerView mRecyclerViewSmalltime = v.findViewById(R.id.rv_dialog_service_smalltime);
        RecyclerView mRecyclerViewBigtime = v.findViewById(R.id.rv_dialog_service_bigtime);
        ClothAlterationsTimeDataAdapter mAdapterTime = new ClothAlterationsTimeDataAdapter(R.layout.item_dialog_goods, mTimeData);
        ClothAlterationsTimeDataWAdapter mAdapterWTime = new ClothAlterationsTimeDataWAdapter(R.layout.item_dialog_data_big, mDataXList);
        // Marks the first hour slot and first date as selected so the highlight matches the
        // default values read just below.
        mAdapterTime.setSelectedPosition(0);
        mAdapterWTime.setSelectedPosition(0);
        timedata = mTimeData.get(0);
        mAdapterTime.setSelectedPosition(0);
        // "8:00-10:00" splits into "8:00" and "10:00", which become the start and end hours.
        String[] all = timedata.split("-");
        hourStartTime = all[0];
        hourEndTime = all[1];


        // The date label joins elements 1 and 2 of the chosen date entry with a space; element 1
        // alone is kept as dataTime for building timestamps.
        timeWdata = mDataXList.get(0).get(1) + " " + mDataXList.get(0).get(2);
        mAdapterWTime.setSelectedPosition(0);
        dataTime = mDataXList.get(0).get(1);
        // Hour slots go in a three-column grid and dates in a horizontal strip.
        mRecyclerViewSmalltime.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerViewSmalltime.setAdapter(mAdapterTime);
        mRecyclerViewBigtime.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewBigtime.setAdapter(mAdapterWTime);
        // Each slot tap updates the highlight and re-splits the chosen slot into start and end
        // hours; nothing is committed until the confirm button.
        mAdapterTime.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                timePosition = position;
                timedata = mTimeData.get(position);
                mAdapterTime.setSelectedPosition(timePosition);
                String[] all = timedata.split("-");
                hourStartTime = all[0];
                hourEndTime = all[1];

            }
        });
        // Each date tap updates the date label and dataTime, again only committed by the confirm
        // button.
        mAdapterWTime.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                timeWPosition = position;
                timeWdata = mDataXList.get(position).get(1) + " " + mDataXList.get(position).get(2);
                mAdapterWTime.setSelectedPosition(timeWPosition);
                dataTime = mDataXList.get(position).get(1);
            }
        });
        // Closes the sheet without touching the appointment times, so a previous confirmation
        // stays in force.
        mTextViewCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogTime.dismiss();
            }
        });

        mTextViewConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the date label directly followed by the slot text, then converts date plus
                // start hour and date plus end hour through DateUtil and stores the results as
                // strings.
                mTextViewTime.setText(timeWdata + timedata);
                appo_start_time = DateUtil.getStringToDate(dataTime + hourStartTime) + "";
                appo_end_time = DateUtil.getStringToDate(dataTime + hourEndTime) + "";
                LogUtils.e(">>>>appo_start_time:" + appo_start_time + "appo_end_time:" + appo_end_time);
                mDialogTime.dismiss();

            }
        });
    }

    /**
     * Handles the delete control on an option row: removes that option, then rebuilds options and
     * both totals the same way onActivityResult does.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.delete:
                mList.remove(position);
                // The id list is rebuilt from the remaining options; deleting the last option
                // leaves it as "", which the confirm click rejects.
                options = "";
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.size() - 1 == i) {
                        options = options + mList.get(i).getId();
                    } else {
                        options = options + mList.get(i).getId() + ",";

                    }
                }
                priceInt = 0;
                priceIntFinal = 0;
                for (int x = 0; x < mList.size(); x++) {
                    priceInt = priceInt + mList.get(x).getPrice();

                }
                sumPrice = "¥ " + priceInt;
                mTextViewSumprice.setText(sumPrice);
                // The flat 10 is added again, so after the last option is deleted the final total
                // shows "¥ 10.0".
                priceIntFinal = priceInt + 10;
                mTextViewSumpriceFinal.setText("¥ " + priceIntFinal);

                mClothAlterationsAdapter.notifyDataSetChanged();

                mClothAlterationsAdapter.notifyDataSetChanged();


                break;
        }
    }


    /**
     * Posts the order as form parameters with status fixed at "1"; the caller supplies every other
     * value as a string.
     */
    private void getAlterationsClothesOrder(String receive_type, String appo_start_time, String appo_end_time, String province, String city,
                                            String district, String street, String address, String consignee, String mobile,
                                            String remark, String service_fee, String express_fee, String order_amount, String created_time,
                                            String updated_time, String options) {


        Observable<Response<String>> addpostRequest = OkGo.<String>post(Constants.API.Clothing.INSTANCE.getORDER())
                .params("status", "1")
                .params("receive_type", receive_type)
                .params("appo_start_time", appo_start_time)
                .params("appo_end_time", appo_end_time)
                .params("province", province)
                .params("city", city)
                .params("district", district)
                .params("street", street)
                .params("address", address)
                .params("consignee", consignee)
                .params("mobile", mobile)
                .params("remark", remark)
                .params("service_fee", service_fee)
                .params("express_fee", express_fee)
                .params("order_amount", order_amount)
                .params("created_time", created_time)
                .params("updated_time", updated_time)
                .params("options", options)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        addpostRequest.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        //请求开始时操作
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the shared disposable holder so onDestroy cancels a pending
                        // order request.
                        mBaseRxDetail.addDisposable(d);

                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {

                        try {
                            String resultData = stringResponse.body().toString();
                            LogUtils.e("getorder", resultData);

                            JSONObject jObject = new JSONObject(resultData);
                            JSONObject lJObject = jObject.getJSONObject("status");
                            int succeed = lJObject.getInt("succeed");
                            // On success the reply is parsed into the order model and the payment
                            // screen is opened with a zero bonus, the order id and the order
                            // amount as a string.
                            if (succeed == 1) {
                                Gson gson = new Gson();
                                mClothAlterationsOrderData = gson.fromJson(resultData, ClothAlterationsOrderData.class);
                                Intent intent = new Intent(getContext(), SelectPayWayActivity.class);
                                intent.putExtra("bonus", "0");
                                intent.putExtra("order_id", mClothAlterationsOrderData.getData().getOrder_id());
                                intent.putExtra("order_amount", mClothAlterationsOrderData.getData().getOrder_amount() + "");
                                startActivity(intent);

                            } else {
                                // On a failed status the server's error_desc is shown as is; a
                                // reply missing that key throws JSONException and is only printed.
                                String errorDesc = lJObject.getString("error_desc");
                                ToastUtils.showShort(errorDesc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e);
                        // Transport errors show a generic retry toast, leaving all form fields as
                        // they were so the user can press confirm again.
                        ToastUtils.showShort("订单提交失败，请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Popup-style dialog showing the service steps layout; the outer fragment creates it in
     * initDialogStep and shows it from the steps link.
     */
    public class StepDialog extends BaseDialog<StepDialog> {


        public StepDialog(Context context, boolean isPopupStyle) {
            super(context, isPopupStyle);
        }

        @Override
        public View onCreateView() {
            // Sets the dialog width to 85% of the screen before the content view is returned.
            widthScale(0.85f);
            //容器
            return View.inflate(getContext(), R.layout.dialog_service_step, null);
        }

        /**
         * Nothing to set up; the layout needs no data bound before showing.
         */
        @Override
        public void setUiBeforShow() {

        }

        /**
         * Empty Window.Callback overrides; the dialog provides no keyboard shortcuts.
         */
        @Override
        public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

        }

        /**
         * Empty Window.Callback override; pointer-capture changes are ignored.
         */
        @Override
        public void onPointerCaptureChanged(boolean hasCapture) {

        }
    }

}
