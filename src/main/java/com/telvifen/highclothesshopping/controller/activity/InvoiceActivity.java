/*
 * Lets the user pick an invoice type and a header from two radio groups and, for the company
 * header, fill in four extra text fields. On confirm it posts a sticky InvoiceMessageEvent through
 * EventBus and finishes. The choices are the checked radio buttons' labels: the group listeners
 * store them in fields and onClick reads them, while the company fields are read only at confirm
 * time.
 */
package com.telvifen.highclothesshopping.controller.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.telvifen.highclothesshopping.R;
import com.telvifen.highclothesshopping.base.BaseTitleActivity;
import com.telvifen.highclothesshopping.modle.InvoiceMessageEvent;

import org.greenrobot.eventbus.EventBus;

public class InvoiceActivity extends BaseTitleActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.re_toolbar)
    RelativeLayout mReToolbar;
    @BindView(R.id.img_close)
    ImageView mImageViewClose;
    @BindView(R.id.re_notice)
    RelativeLayout mRelativeLayoutNotice;
    @BindView(R.id.rg_type)
    RadioGroup mRadioGroupType;
    @BindView(R.id.rg_head)
    RadioGroup mRadioGroupHead;
    @BindView(R.id.ll_head_result)
    LinearLayout mLinearLayoutHeadResult;
    @BindView(R.id.tx_invoice_sure)
    TextView mTextViewInvoiceSure;
    @BindView(R.id.et_company_name)
    EditText mEditTextCompanyname;
    @BindView(R.id.et_discern_num)
    EditText mEditTextDiscernNum;
    @BindView(R.id.et_phone_num)
    EditText mEditTextPhoneNum;
    @BindView(R.id.et_email_num)
    EditText mEditTextEmailNum;


    /**
     * Starting values, kept if no check change fires before confirm. The header value is compared
     * against a fixed label in two places, so the layout text must match that label exactly.
     */
    String result_type = "普通发票";
    String result_head = "个人";
    /**
     * These four stay null unless confirm runs with the company header selected.
     */
    String result_companyname;
    String result_discern_num;
    String result_phone_num;
    String result_email;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.gray));
        mReToolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void initData() {

        setLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        setTitleText("发票信息");
        setRight("发票须知").setOnClickListener(this);
        mImageViewClose.setOnClickListener(this);
        mTextViewInvoiceSure.setOnClickListener(this);
        //InvoiceType
        mRadioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The selection is taken from the button's visible text, not its id, so changing a
                // label in the layout changes the value sent in the event.
                RadioButton radioButton = mRadioGroupType.findViewById(checkedId);

                result_type = radioButton.getText().toString();
                LogUtils.e("----->resulttype" + result_type);
            }
        });
        //InvoiceHead
        mRadioGroupHead.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = mRadioGroupHead.findViewById(checkedId);

                result_head = radioButton.getText().toString();
                LogUtils.e("----->resulthead" + result_head);
                // Shows the company fields block only for the header whose label equals this
                // literal. Any other label hides it.
                if (result_head.equals("单位")) {
                    mLinearLayoutHeadResult.setVisibility(View.VISIBLE);
                } else {
                    mLinearLayoutHeadResult.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                // Only hides the notice banner. Nothing on this screen shows it again.
                mRelativeLayoutNotice.setVisibility(View.GONE);
                break;
            case R.id.tx_invoice_sure:
                // Text is read from the edit fields here, at confirm time, and is sent as typed,
                // including empty strings.
                if (result_head.equals("单位")) {
                    result_companyname = mEditTextCompanyname.getText().toString();
                    result_discern_num = mEditTextDiscernNum.getText().toString();
                    result_phone_num = mEditTextPhoneNum.getText().toString();
                    result_email = mEditTextEmailNum.getText().toString();
                    EventBus.getDefault().postSticky(new InvoiceMessageEvent(result_type,result_head,result_companyname,result_discern_num,result_phone_num,result_email));
                } else {
                    // The two-argument event carries only the type and the header, without the
                    // company fields.
                    EventBus.getDefault().postSticky(new InvoiceMessageEvent(result_type, result_head));
                }
                // The sticky post keeps the event in EventBus after this screen finishes, for the
                // next subscriber to that event type.
                this.finish();
                break;
        }
    }
}
