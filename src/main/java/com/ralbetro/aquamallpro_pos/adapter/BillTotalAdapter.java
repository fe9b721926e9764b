/*
 * Fills each daily bill row with its formatted date and its total payment. The total is followed
 * by the operator's currency unit in parentheses. The unit is read from the app's operator info
 * once, when the adapter is built. setData swaps in a new list and redraws.
 */
package com.ralbetro.aquamallpro_pos.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.DateBillBean;
import com.ralbetro.aquamallpro_pos.utils.CalculateUtils;
import com.ralbetro.commonuilibrary.baseadapter.CommonAdapter;
import com.ralbetro.commonuilibrary.baseadapter.CommonViewHolder;

import java.util.List;

/**
 * 总账单适配器
 */
public class BillTotalAdapter extends CommonAdapter<DateBillBean> {
    private final String mCurrencyUnit;

    /**
     * The operator info must already be loaded when the adapter is built. Rows drawn later keep
     * the unit that was current here.
     */
    public BillTotalAdapter(Context mContext, List<DateBillBean> mData) {
        super(mContext, mData);
        mCurrencyUnit = STSInfraredApp.getInstance().getOperatorInfo().getCurrencyunit();
    }

    @Override
    public int layoutId() {
        return R.layout.lv_bill_item;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(CommonViewHolder holder, DateBillBean dateBillBean, int position) {
        TextView tv_date = (TextView) holder.getView(R.id.tv_date_bill);
        TextView tv_amount = (TextView) holder.getView(R.id.tv_amount_bill);
        tv_date.setText(CalculateUtils.formatDate(dateBillBean.getDate()));
        tv_amount.setText(dateBillBean.getTotalpayment() + "(" + mCurrencyUnit + ")");
    }

    /**
     * Stores the given list reference itself rather than copying it, then redraws all rows.
     */
    public void setData(List<DateBillBean> data) {
        mData = data;
        notifyDataSetChanged();
    }
}
