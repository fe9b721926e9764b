/*
 * Binds RechargeRecActivity's pull-to-refresh list and its dialog layout to the activity's fields.
 * No click handlers are attached. unbind nulls both fields.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbetro.aquamallpro_pos.R;

public class RechargeRecActivity$$ViewBinder<T extends RechargeRecActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_rechargeBill, "field 'lvRechargeBill'");
    target.lvRechargeBill = finder.castView(view, R.id.lv_rechargeBill, "field 'lvRechargeBill'");
    view = finder.findRequiredView(source, R.id.ll_dialog, "field 'llDialog'");
    target.llDialog = finder.castView(view, R.id.ll_dialog, "field 'llDialog'");
  }

  @Override
  public void unbind(T target) {
    target.lvRechargeBill = null;
    target.llDialog = null;
  }
}
