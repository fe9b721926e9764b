/*
 * Collects a new customer's details from six text fields, validates them and sends a registration
 * request, then opens the result screen when a customer comes back. A tap on register first checks
 * connectivity, then checkNoEmpty reads every field into the m-prefixed strings that
 * RegisterCustomer is built from, so it must run before the constructor. The activity passes
 * itself as the listener, so OkHttpFunc reports back through onSuccess. In onDestroy, requests
 * under the "TAG_REGISTER" tag are cancelled.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.entitys.CustomerInfo;
import com.ralbetro.aquamallpro_pos.entitys.RegisterCustomer;
import com.ralbetro.aquamallpro_pos.http.OkHttpFunc;
import com.ralbetro.aquamallpro_pos.interfaces.ConnectNetResultListener;
import com.ralbetro.aquamallpro_pos.utils.ViewUtils;
import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.baseui.BaseActivity;
import com.ralbetro.commonuilibrary.utils.NetCheckUtils;

public class AddAccountActivity extends BaseActivity implements ConnectNetResultListener {

    @Bind(R.id.et_customerName)
    EditText etCustomerName;
    @Bind(R.id.et_customeID)
    EditText etCustomeID;
    @Bind(R.id.et_customerTel)
    EditText etCustomerTel;
    @Bind(R.id.et_customerMeterNumber)
    EditText etCustomerMeterNumber;
    @Bind(R.id.et_customerHomeAddress)
    EditText etCustomerHomeAddress;
    @Bind(R.id.et_customerEmail)
    EditText etCustomerEmail;
    private CustomerInfo customerInfo;
    private RegisterCustomer registerCustomer;
    /**
     * Filled by checkNoEmpty on each register tap; the values stay stale until the next tap reads
     * the fields again.
     */
    private String mName, mId, mTel, mMeterNo, mAddress, mEmail;

    @Override
    protected int setContentViewID() {
        return R.layout.activity_add_account;
    }

    @Override
    protected void initData() {
        super.initData();
        ActivityStack.getScreenManager().pushActivity(this);
    }

    @Override
    protected void initEvent() {
        setCustomActionBar(this, R.string.AddAccount);
    }

    @OnClick(R.id.btn_register)
    public void onViewClicked() {

        // With no network a toast is shown and no field is read or sent.
        if (!NetCheckUtils.getNetworkState(AddAccountActivity.this)) {
            showToast(R.string.NetError);
        } else {
            boolean canSubmit = checkNoEmpty();
            if (canSubmit) {
                // The argument order is name, id, tel, email, address, meter number, which differs
                // from the field order, so it must follow RegisterCustomer's parameters.
                registerCustomer = new RegisterCustomer(mName, mId, mTel, mEmail, mAddress, mMeterNo);
                OkHttpFunc.addAccountRequestFun(AddAccountActivity.this, registerCustomer, AddAccountActivity.this);
            }
        }
    }


    /**
     * Returns true only when name, ID, phone, meter number and address are all non-empty and the
     * email is empty or passes ViewUtils.isEmail. The checks stop at the first failure and show
     * one toast, so an empty name and an empty phone report only the name. An invalid email is
     * also wiped from its field.
     */
    private boolean checkNoEmpty() {
        boolean canSubmit = false;
        mName = getEditTextStr(etCustomerName);
        mId = getEditTextStr(etCustomeID);
        mTel = getEditTextStr(etCustomerTel);
        mMeterNo = getEditTextStr(etCustomerMeterNumber);
        mAddress = getEditTextStr(etCustomerHomeAddress);
        mEmail = getEditTextStr(etCustomerEmail);
        if (mName.isEmpty()) {
            showToast(R.string.InputCustomerName);
        } else if (mId.isEmpty()) {
            showToast(R.string.InputCustomerID);
        } else if (mTel.isEmpty()) {
            showToast(R.string.InputCustomerTel);
        } else if (mMeterNo.isEmpty()) {
            showToast(R.string.InputCustomerMeterNo);
        } else if (mAddress.isEmpty()) {
            showToast(R.string.InputCustomerAddress);
        } else if (!mEmail.isEmpty()) {
            if (!ViewUtils.isEmail(mEmail)) {
                showToast(R.string.InputEmailFormat);
                etCustomerEmail.setText("");
            }else {
                canSubmit = true;
            }
        } else {
            canSubmit = true;
        }
        return canSubmit;
    }

    @Override
    public void onSuccess(Object t) {
        hideWaitingDialog();
        // A null result counts as a failed registration, and all six fields are wiped, so the user
        // has to type everything again.
        if (t == null) {
            showToast(R.string.getRegisterInfoFail);
            setEditTextNull();
        } else {
            customerInfo = (CustomerInfo) t;
            if (customerInfo != null) {
                // AddAccountResultActivity reads the customer back from the "CUSTOMER_INFO" key,
                // and finishing here keeps this form out of back navigation.
                openActivity("CUSTOMER_INFO", customerInfo, AddAccountResultActivity.class);
                finish();
            }
        }
    }

    private void setEditTextNull() {
        etCustomerName.setText("");
        etCustomeID.setText("");
        etCustomerEmail.setText("");
        etCustomerHomeAddress.setText("");
        etCustomerMeterNumber.setText("");
        etCustomerTel.setText("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerLoadingReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getScreenManager().popActivity(this);
        OkHttpFunc.cancelTag("TAG_REGISTER");
        unregisterLoadingReceiver();
    }
}
