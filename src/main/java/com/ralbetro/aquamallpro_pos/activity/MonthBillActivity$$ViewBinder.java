/*
 * Binds the month-bill list and its loading panel from the layout to the fields of a
 * MonthBillActivity. unbind nulls both fields. Both ids are required, so a missing one fails at
 * bind time.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbetro.aquamallpro_pos.R;

public class MonthBillActivity$$ViewBinder<T extends MonthBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_month_bill, "field 'mLV'");
    target.mLV = finder.castView(view, R.id.lv_month_bill, "field 'mLV'");
    view = finder.findRequiredView(source, R.id.ll_dialog, "field 'llDialog'");
    target.llDialog = finder.castView(view, R.id.ll_dialog, "field 'llDialog'");
  }

  @Override public void unbind(T target) {
    target.mLV = null;
    target.llDialog = null;
  }
}
