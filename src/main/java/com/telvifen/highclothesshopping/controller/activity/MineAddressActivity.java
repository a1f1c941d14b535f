/*
 * Shows the user's saved addresses in a RecyclerView and, depending on how it was started, lets
 * the user either pick one for a caller or manage the list. initData builds the adapter over the
 * shared mData list. onResume refetches the list from the address endpoint each time the screen
 * comes back to the foreground, and getData refills mData in place before notifying the adapter.
 * Row buttons call setDefaultAddress or deleteAddress, which call getData again on success; adding
 * and editing open AddAddressActivity and rely on onResume to reload afterwards. Every request's
 * Disposable is stored in mBaseRxDetail, and onDestroy disposes it.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.controller.adapter.MineAddressAdapter;
import com.telvifen.highclothesshopping.modle.AddressAllInfoNew;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择地址界面
 */
public class MineAddressActivity extends BaseTitleActivity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_retoolbar)
    RelativeLayout mRetoolbar;
    /**
     * Created once in initData and handed to the adapter. getData clears and refills this same
     * list instead of assigning a new one, and click positions from the adapter are used directly
     * as indexes into it.
     */
    private List<AddressAllInfoNew.DataBean> mData;
    @BindView(R.id.rv_mineaddress)
    RecyclerView mRecyclerViewAddress;
    /**
     * Built in initData with one of two row layouts, chosen by the launch type extra.
     */
    private MineAddressAdapter mAdapter;

    /**
     * Lets the immersion bar treat the toolbar as the title bar, then paints the toolbar gray and
     * the inner title layout white.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
        toolbar.setBackgroundColor(getResources().getColor(R.color.gray));
        mRetoolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_address;
    }

    @Override
    protected void initData() {
        setTitleText(Constants.MINE.INSTANCE.getMINE_ADDRESS());
        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        setRight("").setTextColor(getResources().getColor(R.color.text_title_color));
        // Opens AddAddressActivity with the add title. The new address shows up when onResume
        // reloads the list after the user returns.
        setRight("新增").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineAddressActivity.this, AddAddressActivity.class);
                intent.putExtra("titleName", Constants.Address.INSTANCE.getADD());
                startActivity(intent);
            }
        });
        mData = new ArrayList<>();
        // The type extra picks the mode. The confirm value uses the nodelete row layout and makes
        // a whole-row tap return that address. No extra at all uses the item_mineaddress layout
        // for managing the list.
        String type = getIntent().getStringExtra("type");
        if (type != null && type.equals(Constants.IntentExtra.INSTANCE.getCONFIRM())) {
            mAdapter = new MineAddressAdapter(R.layout.item_mineaddress_nodelete, mData);
            // Only confirm mode listens for whole-row taps, so onItemClick, which finishes with a
            // result, runs only when this screen was opened for picking.
            mAdapter.setOnItemClickListener(this);
        } else if (type == null){
            mAdapter = new MineAddressAdapter(R.layout.item_mineaddress, mData);

        }


        mRecyclerViewAddress.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewAddress.setAdapter(mAdapter);
        // Taps on the default, edit and delete controls inside a row go to onItemChildClick in
        // both modes.
        mAdapter.setOnItemChildClickListener(this);

    }

    /**
     * Loads on every resume, not only once in initData, so the list reflects changes made in
     * AddAddressActivity or by a default or delete request. Without a connection it only shows a
     * toast and keeps the rows already shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.isConnected()) {
            getData();
        } else {
            ToastUtils.showShort("暂无网络");
        }
    }

    //获取列表信息
    private void getData() {
        // Posts to the address-list endpoint with no parameters and gets the raw body as a String
        // through an Rx Observable. The network call runs on the io scheduler and results are
        // delivered on the main thread, where mData and the adapter can be changed.
        OkGo.<String>post(Constants.API.Address.INSTANCE.getADDRESS_ALL())
                .converter(new StringConvert()).adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable lets onDestroy cancel a request that is still
                        // pending, so its callbacks do not reach a destroyed screen.
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The trimmed body is logged, then parsed twice: with org.json to read
                        // status.succeed, and with Gson into AddressAllInfoNew for the rows.
                        String data = stringResponse.body().toString().trim();
                        LogUtils.e("MineAddress", data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject status = jsonObject.getJSONObject("status");
                            int succeed = status.getInt("succeed");
                            // Only succeed == 1 replaces the list. Any other value, or a
                            // JSONException when status or succeed is absent, leaves the previous
                            // rows in place. For example, a body whose status.succeed is 0 keeps
                            // the current list and shows no message.
                            if (succeed == 1) {
                                // Clearing before adding keeps rows from doubling when getData
                                // runs again after a resume, a default change or a delete.
                                mData.clear();
                                AddressAllInfoNew addressAllInfo = new Gson().fromJson(data, AddressAllInfoNew.class);
                                for(AddressAllInfoNew.DataBean dataBean:addressAllInfo.getData()){
                                    mData.add(dataBean);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and conversion errors are only logged, and the list stays as it
                        // was.
                        LogUtils.e(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here cancels any list, default or delete request still registered from
        // onSubscribe.
        mBaseRxDetail.dispose();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The view id tells which row control was tapped, and position is used as an index into
        // mData.
        switch (view.getId()) {
            case R.id.ll_address_default:  //设为默认
                // Shows the tapped address text as a toast, then sends the set-default request.
                // Ids arrive as strings and are parsed to int, so a non-numeric id throws
                // NumberFormatException here.
                ToastUtils.showShort(""+mData.get(position).getAddress());
                setDefaultAddress(Integer.parseInt(mData.get(position).getId()));
                break;
            case R.id.ll_address_edit:  //编辑
                Intent intent = new Intent(this, AddAddressActivity.class);
                intent.putExtra("titleName", Constants.Address.INSTANCE.getEDIT());
                // The extra keys here ("addressId", "name", "phone", "addressInfo" and the region
                // codes) are the ones AddAddressActivity reads in edit mode.
                intent.putExtra("addressId", Integer.parseInt(mData.get(position).getId()));
                // Concatenating with "" turns each region value into a String extra whatever the
                // getter returns; a null value becomes the text "null".
                intent.putExtra("province", "" + mData.get(position).getProvince());
                intent.putExtra("city", "" + mData.get(position).getCity());
                intent.putExtra("district", "" + mData.get(position).getDistrict());
                intent.putExtra("street", "" + mData.get(position).getStreet());
                intent.putExtra("name",mData.get(position).getConsignee());
                intent.putExtra("phone",mData.get(position).getMobile());
                intent.putExtra("address",mData.get(position).getAddress());
                intent.putExtra("addressInfo",mData.get(position).getAddress_info());
                startActivity(intent);
                break;
            case R.id.ll_address_delete:  //删除
                // Deletion waits for confirmation. The positive button reads mData at the captured
                // position when it is tapped, so it uses the list as it is at that moment.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("温馨提示");
                dialog.setMessage("您是否确定要删除该地址");
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAddress(Integer.parseInt(mData.get(position).getId()));

                    }
                });
                // Cancel does nothing beyond the dialog's own dismissal.
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialog.create().show();
                break;
        }
    }

    /**
     * 设为默认地址
     *
     * @param addressId 地址id
     */
    private void setDefaultAddress(int addressId) {
        // Posts address_id to the default-address endpoint with the same Rx threading as getData.
        // On succeed == 1 it reloads the whole list, so the default marker is redrawn from the
        // server's data; otherwise it shows a retry toast.
        OkGo.<String>post(Constants.API.Address.INSTANCE.getADDRESS_DEFAULT()).params("address_id", addressId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("default", data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject status = jsonObject.getJSONObject("status");
                            int succeed = status.getInt("succeed");
                            if (succeed == 1) {
                                getData();
                            } else {
                                ToastUtils.showShort("请求失败，请稍后再试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged here, while deleteAddress also shows a toast.
                        LogUtils.e("default", e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 删除地址
     *
     * @param addressId 地址id
     */
    private void deleteAddress(int addressId) {
        // Same request shape as setDefaultAddress, sent to the delete endpoint. The row is not
        // removed locally; it disappears when getData reloads after success.
        OkGo.<String>post(Constants.API.Address.INSTANCE.getADDRESS_DELETE()).params("address_id", addressId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mBaseRxDetail.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        String data = stringResponse.body().toString();
                        LogUtils.e("delete", data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject status = jsonObject.getJSONObject("status");
                            int succeed = status.getInt("succeed");
                            if (succeed == 1) {
                                getData();
                            } else {
                                ToastUtils.showShort("请求失败，请稍后再试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the error and tells the user the request failed. The list is left
                        // unchanged.
                        LogUtils.e(e);
                        ToastUtils.showShort("请求出错了");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reached only in confirm mode. Puts the picked address's int id, address texts, contact
     * details and region fields into a result Intent under snake_case keys, which differ from the
     * keys sent to the edit screen.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent();
                mIntent.putExtra("address_id", Integer.parseInt(mData.get(position).getId()));
                mIntent.putExtra("address", mData.get(position).getAddress());
                mIntent.putExtra("address_info", mData.get(position).getAddress_info());
                mIntent.putExtra("mobile", mData.get(position).getMobile());
                mIntent.putExtra("name", mData.get(position).getConsignee());
                mIntent.putExtra("province",mData.get(position).getProvince());
                mIntent.putExtra("city",mData.get(position).getCity());
                mIntent.putExtra("district",mData.get(position).getDistrict());
                mIntent.putExtra("street",mData.get(position).getStreet());


                //设置返回数据
                MineAddressActivity.this.setResult(Constants.IntentExtra.INSTANCE.getCONFIRM_ID(), mIntent);
                // Finishing right after setResult sends result code CONFIRM_ID with this Intent
                // back to the caller, so the caller must check for that constant rather than
                // RESULT_OK.
                MineAddressActivity.this.finish();

    }
}
