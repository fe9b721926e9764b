/*
 * Shows past customer queries as a simple list. Each row displays only the number that was
 * queried, and nothing else from the record appears in the row.
 */
package com.ralbetro.aquamallpro_pos.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.db.queryrecord.bean.QueryRecordInfo;
import com.ralbetro.commonuilibrary.baseadapter.CommonAdapter;
import com.ralbetro.commonuilibrary.baseadapter.CommonViewHolder;

import java.util.List;

/**
 * 查询记录适配器
 */
public class QueryRecordAdapter extends CommonAdapter<QueryRecordInfo> {

    public QueryRecordAdapter(Context mContext, List<QueryRecordInfo> mData) {
        super(mContext, mData);
    }

    @Override
    public int layoutId() {
        return R.layout.lv_query_record_item;
    }

    @Override
    public void convert(CommonViewHolder holder, QueryRecordInfo queryRecordInfo, int position) {
        ((TextView) holder.getView(R.id.tv_search_customer_num)).setText(queryRecordInfo.getQuerynum());
    }
}
