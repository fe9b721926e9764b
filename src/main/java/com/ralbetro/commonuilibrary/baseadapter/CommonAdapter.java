/*
 * Serves a caller-owned list to a ListView. getView asks CommonViewHolder for a reused or new row
 * of layoutId and hands it, with the item, to the subclass's convert. The list is held, not
 * copied, so the caller's changes show after notifyDataSetChanged.
 */
package com.ralbetro.commonuilibrary.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** A list adapter that inflates layoutId() once per row and lets convert fill it. */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mData;

    public CommonAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    public abstract int layoutId();

    public abstract void convert(CommonViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        // A null list shows as empty rather than failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent, layoutId());
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
