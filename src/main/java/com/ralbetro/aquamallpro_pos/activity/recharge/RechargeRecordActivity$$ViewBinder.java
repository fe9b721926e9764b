/*
 * Binds the recharge record activity's pull-to-refresh list and its loading overlay by view id.
 * Each view is required, and the quoted field name labels the error when a view is missing. Unbind
 * clears both fields so the activity stops holding the views.
 */
package com.ralbetro.aquamallpro_pos.activity.recharge;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbetro.aquamallpro_pos.R;

public class RechargeRecordActivity$$ViewBinder<T extends RechargeRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view in the source and casts it to the field's type before assigning it to the
   * target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_rechargeBill, "field 'lvRechargeBill'");
    target.lvRechargeBill = finder.castView(view, R.id.lv_rechargeBill, "field 'lvRechargeBill'");
    view = finder.findRequiredView(source, R.id.ll_dialog, "field 'llDialog'");
    target.llDialog = finder.castView(view, R.id.ll_dialog, "field 'llDialog'");
  }

  /**
   * Nulls the same two fields that bind set.
   */
  @Override public void unbind(T target) {
    target.lvRechargeBill = null;
    target.llDialog = null;
  }
}
