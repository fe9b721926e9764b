/*
 * Shows extra fee items as rows with the fee name and its deduction amount. The amount is prefixed
 * with the operator's currency unit and a space. Unlike the bill adapter, it reads the unit again
 * from the app's operator info for every row it draws.
 */
package com.ralbetro.aquamallpro_pos.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.ExtraFeeData;
import com.ralbetro.commonlibrary.DataFormatProcessor;
import com.ralbetro.commonuilibrary.baseadapter.CommonAdapter;
import com.ralbetro.commonuilibrary.baseadapter.CommonViewHolder;

import java.util.List;

/**
 * 附加费项适配器
 */
public class ExtraFeeAdapter extends CommonAdapter<ExtraFeeData> {


    public ExtraFeeAdapter(Context mContext, List<ExtraFeeData> mData) {
        super(mContext, mData);
    }

    @Override
    public int layoutId() {
        return R.layout.lv_extra_fee_item;
    }

    @Override
    public void convert(CommonViewHolder holder, ExtraFeeData extraFeeItemBase, int position) {
        // Reading the unit per row means a change in the operator info shows up on the next
        // redraw. The amount is rounded to two decimals by doubleToString.
        String unit = STSInfraredApp.getInstance().getOperatorInfo().getCurrencyunit();
        ((TextView) holder.getView(R.id.tv_extraFeeName)).setText(extraFeeItemBase.getItemname());
        ((TextView) holder.getView(R.id.tv_extraFeeDeductionVal)).setText(unit + " " + DataFormatProcessor.doubleToString(extraFeeItemBase.getDeductionamount(), 2));
    }

}
