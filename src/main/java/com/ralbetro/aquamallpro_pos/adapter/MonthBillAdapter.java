/*
 * Shows the transactions in a monthly bill. Each row has the trade date split into a date view and
 * a time view, the invoice number, and the payment with its currency unit. Rows are drawn from
 * operator info looked up on every bind. setData supports both replacing and appending, so a
 * caller can page through the bill.
 */
package com.ralbetro.aquamallpro_pos.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.MonthBill;
import com.ralbetro.aquamallpro_pos.utils.CalculateUtils;
import com.ralbetro.aquamallpro_pos.utils.ViewUtils;
import com.ralbetro.commonuilibrary.baseadapter.CommonAdapter;
import com.ralbetro.commonuilibrary.baseadapter.CommonViewHolder;

import java.util.List;

/**
 * 月账单适配器
 */
public class MonthBillAdapter extends CommonAdapter<MonthBill> {

    public MonthBillAdapter(Context mContext, List<MonthBill> mData) {
        super(mContext, mData);
    }

    @Override
    public int layoutId() {
        return R.layout.lv_month_bill_item;
    }

    /**
     * Tradedate fills two views with DATEFORMAT_MMddyy and DATEFORMAT_HHmmss. The unit is prefixed
     * with no space before the two-decimal payment.
     */
    @Override
    public void convert(CommonViewHolder holder, MonthBill detailBean, int position) {
        ((TextView) holder.getView(R.id.tv_dateYear)).setText(CalculateUtils.formatDate(detailBean.getTradedate(), CalculateUtils.DATEFORMAT_MMddyy));
        ((TextView) holder.getView(R.id.tv_dateTime)).setText(CalculateUtils.formatDate(detailBean.getTradedate(), CalculateUtils.DATEFORMAT_HHmmss));
        ((TextView) holder.getView(R.id.tv_customer_name)).setText(detailBean.getInvoicenumber());
        ((TextView) holder.getView(R.id.tv_income_money)).setText(STSInfraredApp.getInstance().getOperatorInfo().getCurrencyunit() + ViewUtils.get2String(detailBean.getPayment() + ""));

    }


    /**
     * True clears the existing rows first, as on a fresh load. False appends the new page after
     * the current rows. Either way the list is modified in place rather than replaced.
     */
    public void setData(List<MonthBill> data, boolean isNeedRefresh) {
        if (isNeedRefresh) {
            mData.clear();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }
}
