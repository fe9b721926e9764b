/*
 * Creates one holder per inflated row and stores it as the row's tag, so a recycled row brings its
 * holder back. getView then finds each child once and serves it from a SparseArray afterwards.
 */
package com.ralbetro.commonuilibrary.baseadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Keeps the looked-up views of one row, stored as the row's tag. */
public class CommonViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private CommonViewHolder(View convertView) {
        mConvertView = convertView;
        mConvertView.setTag(this);
    }

    static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            // Inflated against parent without attaching, so the row gets the parent's layout
            // params.
            return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        }
        // Assumes the recycled row was made here; a view carrying another tag would fail the cast.
        return (CommonViewHolder) convertView.getTag();
    }

    View getConvertView() {
        return mConvertView;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }
}
