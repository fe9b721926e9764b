/*
 * Binds BillActivity's pull-to-refresh bill list and no-data layout into its fields, and sends
 * debounced clicks on the condition-query icon to onClick.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralbetro.aquamallpro_pos.R;

public class BillActivity$$ViewBinder<T extends BillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_bill, "field 'mBillLv'");
    target.mBillLv = finder.castView(view, R.id.lv_bill, "field 'mBillLv'");
    view = finder.findRequiredView(source, R.id.ll_show_nodata, "field 'llShowNodata'");
    target.llShowNodata = finder.castView(view, R.id.ll_show_nodata, "field 'llShowNodata'");
    // The query icon has no field, so its listener stays attached after unbind, which nulls only
    // mBillLv and llShowNodata.
    view = finder.findRequiredView(source, R.id.iv_conditionQuery, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBillLv = null;
    target.llShowNodata = null;
  }
}
