/*
 * Lets a user confirm joining an auction: it shows the auction's name, picture and bail price from
 * the launching intent, picks a shipping address, and submits a bail order that leads to payment.
 * initData loads the user's saved addresses and shows the first one; tapping the address row opens
 * MineAddressActivity, whose result overwrites the same views and region fields. Tapping pay sends
 * the auction id, the displayed name, phone and address text and the stored region ids, and on
 * success opens SelectPayWayActivity with the returned order id and closes this screen. Both
 * requests run on an IO thread, deliver on the main thread and hand their subscriptions to
 * mBaseRxDetail.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.base.Constants;
import com.telvifen.highclothesshopping.modle.AddressAllInfoNew;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsAuctionMarginActivity extends BaseTitleActivity implements View.OnClickListener {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.retoolbar)
  RelativeLayout mRetoolbar;
  @BindView(R.id.ll_confirmorder_address)
  LinearLayout mLinearLayoutAddress;
  @BindView(R.id.tv_goods_name)
  TextView mTextViewName;
  @BindView(R.id.tv_goods_phone)
  TextView mTextViewPhone;
  @BindView(R.id.tv_auction_good_name)
  TextView mTextViewGoodName;
  @BindView(R.id.tv_goods_address)
  TextView mTextViewAddress;
  @BindView(R.id.tv_price)
  TextView mTextViewBailPrice;
  @BindView(R.id.tv_price_bail)
  TextView mTextViewBailPrice2;
  @BindView(R.id.tv_goods_cart)
  TextView mTextViewPay;
  @BindView(R.id.iv_auctions_img)
  ImageView mImageViewAuctions;

  /**
   * Reused for the address-picker launch in onClick.
   */
  Intent intent;
  /**
   * Region ids of the chosen address; -1 until an address is loaded or returned, and posted
   * unchanged with the bail request.
   */
  int province = -1;
  int city = -1;
  int district = -1;
  int street = -1;
  /**
   * Region part of the address without the detail line, sent as the separate "address" parameter.
   */
  String address;
  /**
   * Parsed reply of the last successful address request; only its first entry is read.
   */
  AddressAllInfoNew addressAllInfo;

  @Override
  protected int getLayout() {
    return R.layout.activity_auction_sure;
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    mImmersionBar.titleBar(mToolbar)
        .init();
    mToolbar.setBackgroundColor(getResources().getColor(R.color.gray));
    mRetoolbar.setBackgroundColor(getResources().getColor(R.color.white));
  }

  /**
   * Auction details passed in by the caller as string extras; auctionPrice is shown twice as the
   * bail and later forwarded as the order amount.
   */
  String auctionId;
  String auctionName;
  String auctionPic;
  String auctionPrice;

  @Override
  protected void onResume() {
    super.onResume();
    // Read on every resume, so the views are refilled from the current intent each time the screen
    // returns to the front.
    auctionId = getIntent().getStringExtra("auction_id");
    auctionName = getIntent().getStringExtra("auction_name");
    auctionPic = getIntent().getStringExtra("auction_pic");
    auctionPrice = getIntent().getStringExtra("auction_price");
    mTextViewGoodName.setText("" + auctionName);
    mTextViewBailPrice.setText("" + auctionPrice);
    mTextViewBailPrice2.setText("" + auctionPrice);
    // Glide shows the loadimage drawable until the picture arrives.
    Glide.with(this)
        .load("" + auctionPic)
        .apply(new RequestOptions().placeholder(R.drawable.loadimage))
        .into(mImageViewAuctions);
  }

  @Override
  protected void initData() {
    setLeft().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        closeActivity();
      }
    });
    // Title text means "confirm participation".
    setTitleText("确认参加");
    // The address request starts before the listeners are attached; the pay check in onClick
    // depends on the address text it fills in.
    getDefaultAddress();
    mLinearLayoutAddress.setOnClickListener(this);
    mTextViewPay.setOnClickListener(this);
  }


  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }

  @Override
  public void onClick(View view) {
    // Only the address row and the pay button are given this listener in initData.
    switch (view.getId()) {
      case R.id.ll_confirmorder_address:
        intent = new Intent(GoodsAuctionMarginActivity.this, MineAddressActivity.class);
        intent.putExtra("type", Constants.IntentExtra.INSTANCE.getCONFIRM());
        // CONFIRM_ID is also the request code that onActivityResult matches to apply the picked
        // address.
        startActivityForResult(intent, Constants.IntentExtra.INSTANCE.getCONFIRM_ID());
        break;
      case R.id.tv_goods_cart:
        // Paying is allowed only while the address text differs from the placeholder "please tap
        // here to add an address", which getDefaultAddress shows when the user has no saved
        // address.
        if (!mTextViewAddress.getText()
            .toString()
            .trim()
            .equals("请点击此处添加地址")) {
          getPayOrder();
        } else {
          ToastUtils.showShort("请先添加地址");
        }
        break;
    }
  }

  // 用户重新进行选择自己的地址
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any reply for this request code that carries data is applied; resultCode is not checked.
    if (requestCode == Constants.IntentExtra.INSTANCE.getCONFIRM_ID() && data != null) {
      addressId = data.getIntExtra("address_id", -1);
      mTextViewName.setText("" + data.getStringExtra("name"));
      mTextViewPhone.setText("" + data.getStringExtra("mobile"));
      // The shown address is the region part followed directly by the detail line, with nothing
      // between them.
      mTextViewAddress.setText(data.getStringExtra("address") + data.getStringExtra("address_info"));
      province = data.getIntExtra("province", -1);
      city = data.getIntExtra("city", -1);
      district = data.getIntExtra("district", -1);
      street = data.getIntExtra("street", -1);
      // Only the region part goes into address; the combined text stays in mTextViewAddress and is
      // what getPayOrder sends as user_address.
      address = data.getStringExtra("address");
    }
  }

  /**
   * Id of the chosen address, -1 until one is loaded from the server or returned by the picker.
   */
  int addressId = -1;

  /**
   * Fetches the user's address list and treats its first entry as the default.
   */
  private void getDefaultAddress() {
    OkGo.<String>post(Constants.API.Address.INSTANCE.getADDRESS_ALL())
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
            // With StringConvert the body is the raw response text.
            final String data = stringResponse.body()
                .toString()
                .trim();
            LogUtils.e("MineAddress", data);
            try {
              // A reply counts as successful only when its status object has succeed equal to 1;
              // any other value just shows a generic failure toast.
              JSONObject JSO_MyAddress = new JSONObject(data);
              JSONObject JSO_addstate = JSO_MyAddress.getJSONObject("status");
              if (JSO_addstate.getInt("succeed") == 1) {
                // Gson maps the same text into AddressAllInfoNew, whose data list holds the saved
                // addresses.
                addressAllInfo = new Gson().fromJson(data, AddressAllInfoNew.class);
                if (addressAllInfo.getData()
                    .size() > 0) {
                  // The entry id arrives as a string and is parsed to an int.
                  addressId = Integer.parseInt(addressAllInfo.getData()
                      .get(0)
                      .getId());
                  mTextViewName.setText(addressAllInfo.getData()
                      .get(0)
                      .getConsignee() + "");
                  mTextViewPhone.setText(addressAllInfo.getData()
                      .get(0)
                      .getMobile() + "");
                  mTextViewAddress.setText(addressAllInfo.getData()
                      .get(0)
                      .getAddress() + addressAllInfo.getData()
                      .get(0)
                      .getAddress_info());
                  province = addressAllInfo.getData()
                      .get(0)
                      .getProvince();
                  city = addressAllInfo.getData()
                      .get(0)
                      .getCity();
                  district = addressAllInfo.getData()
                      .get(0)
                      .getDistrict();
                  street = addressAllInfo.getData()
                      .get(0)
                      .getStreet();
                  address = addressAllInfo.getData()
                      .get(0)
                      .getAddress();
                } else {
                  // With no saved address the placeholder text is shown, and the pay button's
                  // check in onClick reads it as "no address yet".
                  ToastUtils.showShort("请先添加地址");
                  mTextViewName.setText("未知");
                  mTextViewPhone.setText("");
                  mTextViewAddress.setText("请点击此处添加地址");
                }
              } else {
                ToastUtils.showShort("请求失败，请稍后再试");
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(Throwable e) {
            // Request failures are logged only, leaving the views unchanged.
            LogUtils.e(e);
          }

          @Override
          public void onComplete() {

          }
        });
  }

  /**
   * Order id from the last bail request; -1 until a response supplies one.
   */
  int orderId = -1;

  /**
   * 生成订单，然后重新进行跳转页面
   */
  private void getPayOrder() {
    // Posts the bail order for auctionId using the name, phone and address text currently on
    // screen plus the stored region ids.
    OkGo.<String>post(Constants.API.Auction.INSTANCE.getAUCTION_BAIL())
        .params("auction_id", auctionId)
        .params("user_real_name", mTextViewName.getText()
            .toString()
            .trim())
        .params("user_contact", mTextViewPhone.getText()
            .toString()
            .trim())
        .params("user_address", mTextViewAddress.getText()
            .toString()
            .trim())
        .params("province", province)
        .params("city", city)
        .params("district", district)
        .params("street", street)
        .params("address", address)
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
            final String data = stringResponse.body()
                .toString()
                .trim();
            LogUtils.e("MineAddress", data);
            try {
              JSONObject JSO_MyAddress = new JSONObject(data);
              JSONObject JSO_addstate = JSO_MyAddress.getJSONObject("status");
              // On success the order id is read from data.order_id; if it is missing, getInt
              // throws JSONException and the catch below logs it.
              if (JSO_addstate.getInt("succeed") == 1) {
                JSONObject dataObjece = JSO_MyAddress.getJSONObject("data");
                orderId = dataObjece.getInt("order_id");
                // A returned id of -1 opens nothing and leaves this screen open.
                if (orderId != -1) {
                  Intent intent = new Intent(GoodsAuctionMarginActivity.this, SelectPayWayActivity.class);
                  // Payment is opened with a bonus of "0" and auctionPrice as the amount; for
                  // example a price extra of "100" is passed on unchanged as order_amount.
                  intent.putExtra("bonus", "0");
                  intent.putExtra("order_id", orderId);
                  intent.putExtra("order_amount", auctionPrice);
                  startActivity(intent);
                  // finish() closes this screen, so going back from payment does not return to a
                  // bail form already submitted.
                  finish();
                }
              } else {
                ToastUtils.showShort("请求失败，请稍后再试");
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(Throwable e) {
            LogUtils.e(e);
          }

          @Override
          public void onComplete() {

          }
        });
  }
}
