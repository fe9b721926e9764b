/*
 * Shows the details of one bill fetched from the server. initData registers the activity in
 * ActivityStack, reads the operator and the trade id, and starts the request with itself as
 * listener. onSuccess hides the loading layout, keeps the returned DetailBillBean and fills the
 * rows, the optional token and the extra-fee list. initEvent builds a custom action bar whose
 * print button reuses the stored bean. The static currency unit is shared with the static adapter,
 * and onDestroy removes the activity from the stack.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.commonlibrary.RemotePayProtocol;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.BuyData;
import com.ralbetro.aquamallpro_pos.entitys.CustomerInfo;
import com.ralbetro.aquamallpro_pos.entitys.DetailBillBean;
import com.ralbetro.aquamallpro_pos.entitys.ExtraFeeData;
import com.ralbetro.aquamallpro_pos.entitys.OperatorInformation;
import com.ralbetro.aquamallpro_pos.http.JsonResultParseUtils;
import com.ralbetro.aquamallpro_pos.http.OkHttpFunc;
import com.ralbetro.aquamallpro_pos.interfaces.ConnectNetResultListener;
import com.ralbetro.aquamallpro_pos.printer.PrinterData_Purchase_pos;
import com.ralbetro.aquamallpro_pos.utils.CalculateUtils;
import com.ralbetro.aquamallpro_pos.utils.ViewUtils;
import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.baseadapter.CommonAdapter;
import com.ralbetro.commonuilibrary.baseadapter.CommonViewHolder;
import com.ralbetro.commonuilibrary.baseui.BaseActivity;
import com.ralbetro.commonuilibrary.customviews.LeftAndRightTextView;
import com.ralbetro.commonuilibrary.customviews.MeasureListView;

import java.util.ArrayList;
import java.util.List;

/**
 * des:账单详情
 */
public class DetailBillActivity extends BaseActivity implements ConnectNetResultListener {

    @Bind(R.id.tv_userId_detail)
    LeftAndRightTextView tvUserIdDetail;
    @Bind(R.id.tv_date_detail)
    LeftAndRightTextView tvDateDetail;
    @Bind(R.id.tv_purchase_detail)
    LeftAndRightTextView tvPurchaseDetail;
    @Bind(R.id.tv_volume_detail)
    LeftAndRightTextView tvVolumeDetail;
    @Bind(R.id.tv_payment_detail)
    LeftAndRightTextView tvPaymentDetail;
    @Bind(R.id.tv_extra_fee_detail)
    LeftAndRightTextView tvExtraFeeDetail;
    @Bind(R.id.lv_extra_fee)
    MeasureListView lvExtraFee;
    @Bind(R.id.tv_token_detail)
    TextView tvTokenDetail;

    private List<ExtraFeeData> mExtraFeeData;
    /**
     * Static so the static MyExtraFeeAdapter can read it; it holds whichever unit was set by the
     * most recent initData.
     */
    private static String mCurrentUnit;//货币单位
    private Long mTradeId;//账单记录的ID
    private OperatorInformation mOperator;

    @Bind(R.id.ll_detail_bill)
    LinearLayout llDetailBill;
    @Bind(R.id.ll_dialog)
    LinearLayout llDialog;
    @Bind(R.id.tv_customerNum)
    LeftAndRightTextView tvCustomerNum;
    @Bind(R.id.rl_show_token)
    RelativeLayout rlShowToken;

    private PrinterData_Purchase_pos printerData_purchase_pos;
    private DetailBillBean detailBillBean;

    @Override
    protected int setContentViewID() {
        return R.layout.activity_detail_bill;
    }

    @Override
    protected void initData() {
        ActivityStack.getScreenManager().pushActivity(this);
        mOperator = STSInfraredApp.getInstance().getOperatorInfo();
        // getLongExtra returns a primitive long, so mTradeId is never null here and a missing
        // extra arrives as 0. Only a null operator leads to the error toast.
        mTradeId = getIntent().getLongExtra("DETAIL_TRADE_ID", 0);
        if (mTradeId != null && mOperator != null) {
            // Set before the request starts so the unit is already in place when onSuccess formats
            // amounts.
            mCurrentUnit = mOperator.getCurrencyunit();
            // This activity is passed as the listener, so the parsed result comes back through
            // onSuccess.
            OkHttpFunc.DetailBillFunc(this, mTradeId, this);
        } else {
            showToast(R.string.GetBillError);
            finish();
        }
    }

    @Override
    protected void initEvent() {
        initActionBar();
    }


    @Override
    public void onSuccess(Object t) {
        // The loading layout is hidden for both outcomes before the result is checked.
        llDialog.setVisibility(View.GONE);
        if (t == null) {
            showToast(R.string.GetTradeRecodError);
            finish();
        } else {
            // The bean is kept in a field because the print button reads it later; until then
            // printing is refused.
            detailBillBean = (DetailBillBean) t;
            Log.e("BILLINFO", "detital successMsg json::" + detailBillBean.toString());
            setTradeRecord(detailBillBean);
        }
    }

    /**
     * 有值就设置值
     *
     * @param detailBillBean
     */
    private void setTradeRecord(DetailBillBean detailBillBean) {
        if (detailBillBean == null) {
            showToast(R.string.GetTradeRecodError);
        } else {
            // The detail layout becomes visible only once data has arrived.
            llDetailBill.setVisibility(View.VISIBLE);
            tvUserIdDetail.setRightTxt(detailBillBean.getCustomername());
            tvCustomerNum.setRightTxt(detailBillBean.getCustomernumber());
            tvDateDetail.setRightTxt(CalculateUtils.formatDetailDate(detailBillBean.getTradedate()));
            // The unit and the amount are joined with a space; for example, unit "USD" and a
            // charge of 12.5 give "USD 12.5".
            tvPurchaseDetail.setRightTxt(mCurrentUnit + " " + detailBillBean.getChargecurrency());
            // The volume follows the CBM string directly, with no separator added.
            tvVolumeDetail.setRightTxt(getResStr(R.string.CBM) + detailBillBean.getChargevolume());
            tvPaymentDetail.setRightTxt(mCurrentUnit + " " + detailBillBean.getPayment());
            // The token row is shown only when the bill carries a token, and the token is
            // formatted by RemotePayProtocol with the Row2 style constant.
            if (detailBillBean.getStstoken() == null) {
                rlShowToken.setVisibility(View.GONE);
            } else {
                rlShowToken.setVisibility(View.VISIBLE);
                tvTokenDetail.setText(RemotePayProtocol.FormatToken(RemotePayProtocol.Const_STSTokenStype_Row2, detailBillBean.getStstoken()));
            }
            setFeeUIShowOrHide(detailBillBean);
        }
    }

    /**
     * 设置是否显示additionalfee 及其解析
     *
     * @param detailBillBean
     */
    private void setFeeUIShowOrHide(DetailBillBean detailBillBean) {
        // Only a strictly positive fee shows the fee row. A zero or negative fee hides both the
        // fee row and its list.
        if (detailBillBean.getAdditionalfee() > 0.00) {
            tvExtraFeeDetail.setRightTxt(mCurrentUnit + " " + detailBillBean.getAdditionalfee());
            Object deductiondetail = detailBillBean.getDeductiondetail();
            // deductiondetail is parsed into ExtraFeeData items. If parsing yields null,
            // mExtraFeeData keeps its earlier value and the list's visibility is left unchanged.
            ArrayList<?> array = JsonResultParseUtils.getArrayList(deductiondetail, ExtraFeeData.class);
            if (array != null) {
                mExtraFeeData = (List<ExtraFeeData>) array;//解析额外费用
            }
            if (mExtraFeeData != null) {
                lvExtraFee.setVisibility(View.VISIBLE);
                lvExtraFee.setAdapter(new MyExtraFeeAdapter(this, mExtraFeeData));
            }
        } else {
            tvExtraFeeDetail.setVisibility(View.GONE);
            lvExtraFee.setVisibility(View.GONE);
        }
    }

    //ListView adapter
    static class MyExtraFeeAdapter extends CommonAdapter<ExtraFeeData> {

        /**
         * super stores the list first, and then the filter replaces it. Reversing the order would
         * let the unfiltered list overwrite the filtered one.
         */
        private MyExtraFeeAdapter(Context mContext, List<ExtraFeeData> mData) {
            super(mContext, mData);
            getHasNoZeroData(mData);
        }

        /**
         * 过滤掉额外费用列表中的金额为0数据
         *
         * @param data
         */
        private void getHasNoZeroData(List<ExtraFeeData> data) {
            // A null or empty list leaves the data stored by super unchanged.
            if (data == null || data.size() < 1) {
                return;
            }
            // Rows with a zero amount are dropped into a new list, so the caller's list is left
            // untouched; for example, amounts 2.0, 0 and 1.5 give two rows.
            List<ExtraFeeData> newData = new ArrayList<>();
            for (ExtraFeeData extraFeeData : data)
                if (extraFeeData.getDeductionamount() != 0) newData.add(extraFeeData);
            mData = newData;
        }

        @Override
        public int layoutId() {
            return R.layout.lv_extra_item;
        }

        /**
         * Each row shows the item name and the amount formatted through ViewUtils.get2Double,
         * prefixed by the shared static unit.
         */
        @Override
        public void convert(CommonViewHolder holder, ExtraFeeData extraFeeItemBase, int position) {
            ((TextView) holder.getView(R.id.tv_fee_name)).setText(extraFeeItemBase.getItemname());
            ((TextView) holder.getView(R.id.tv_fee_money)).setText
                    (mCurrentUnit + " " + ViewUtils.get2Double(extraFeeItemBase.getDeductionamount()));
        }
    }

    /*------------------------------打印----------------------------------*/
    private void initActionBar() {
        // The layout is inflated without a parent, so it is attached only when setParams installs
        // it as the custom action bar view.
        View view = LayoutInflater.from(this).inflate(R.layout.select_actionbar, null);
        //右侧按钮
        ImageButton right = (ImageButton) view.findViewById(R.id.btn_right);
        right.setImageResource(R.drawable.details_printer_icon);
        //中间标题
        LinearLayout back = (LinearLayout) view.findViewById(R.id.ll_actionBar_back);
        TextView actionBar_title = (TextView) view.findViewById(R.id.actionBar_titles);
        actionBar_title.setText(getResStr(R.string.BillDetail));
        setParams(view);
        /*事件监听*/
        //返回键
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The print button depends on detailBillBean having been set by onSuccess; before that it
        // only shows a toast.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBillBean == null) {
                    showToast(R.string.NoDataToPrint);
                } else {
                    CustomerInfo customerInfo = new CustomerInfo(detailBillBean);
                    BuyData buyData = new BuyData(detailBillBean);
                    // CustomerInfo and BuyData are both built from the same bean, and the
                    // resulting printer data object is kept in a field.
                    printerData_purchase_pos = new PrinterData_Purchase_pos(DetailBillActivity.this, customerInfo, buyData);
                }

            }
        });
    }

    private void setParams(View view) {
        // The custom view fills the bar's width and takes only the height it needs.
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        ActionBar actionBar = setActionBarParams();
        actionBar.setCustomView(view, params);
    }

    private ActionBar setActionBarParams() {
        ActionBar actionBar = getSupportActionBar();
        //消除阴影
        actionBar.setElevation(0);
        //显示自定义视图
        actionBar.setDisplayShowCustomEnabled(true);
        // setDisplayOptions replaces all display flags, leaving only the custom view shown.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        return actionBar;
    }
    /*------------------------------打印----------------------------------*/

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pop balances the push in initData, keeping ActivityStack in step with live
        // activities.
        ActivityStack.getScreenManager().popActivity(this);
    }

}
