/*
 * Draws the rows of the recharge record list. Each row has the charge date reformatted from its
 * yyyyMMddHHmmss string, the amount charged and the last credit limit. setData lets the recharge
 * screen replace the list on a pull-down or append the next page on a pull-up.
 */
package com.ralbetro.aquamallpro_pos.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.entitys.RechargeRecordData;
import com.ralbetro.commonlibrary.DataFormatProcessor;
import com.ralbetro.commonuilibrary.baseadapter.CommonAdapter;
import com.ralbetro.commonuilibrary.baseadapter.CommonViewHolder;

import java.util.List;

public class RechargeAdapter extends CommonAdapter<RechargeRecordData> {

    public RechargeAdapter(Context mContext, List<RechargeRecordData> mData) {
        super(mContext, mData);
    }

    @Override
    public int layoutId() {
        return R.layout.recharge_listitem;
    }

    @Override
    public void convert(CommonViewHolder holder, RechargeRecordData rechargeRecordData, int position) {
        ((TextView) holder.getView(R.id.tv_rechargeDate)).setText(DataFormatProcessor.stringToDateTimeString(rechargeRecordData.getChargedate(), DataFormatProcessor.DateFormat_yyyyMMddHHmmss));
        ((TextView) holder.getView(R.id.tv_rechargeSum)).setText(rechargeRecordData.getChargeamount() + "");
        ((TextView) holder.getView(R.id.lastMoney)).setText(rechargeRecordData.getLastcreditlimit()+"");
    }

    /**
     * Clears the rows first only when isNeedRefresh is true. In both cases the new page is added
     * to the existing list in place, so a pull-up keeps the earlier rows.
     */
    public void setData(List<RechargeRecordData> data, boolean isNeedRefresh) {
        if (isNeedRefresh) {
            mData.clear();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

}
