/*
 * Binds the four views of the recharge screen to the activity's fields and wires the recharge
 * button to the activity's onClick. unbind nulls only the fields and leaves the button's listener
 * in place.
 */
package com.ralbetro.aquamallpro_pos.activity.recharge;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.commonuilibrary.customviews.scrolltextview.NumberScrollTextView;

public class PaypalRechargeActivity$$ViewBinder<T extends PaypalRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_operator_Unit, "field 'mTvOperatorUnit'");
    target.mTvOperatorUnit = finder.<TextView>castView(view, R.id.tv_operator_Unit, "field 'mTvOperatorUnit'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.<NumberScrollTextView>castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.et_rechargeMoney, "field 'mEtRechargeMoney'");
    target.mEtRechargeMoney = finder.<EditText>castView(view, R.id.et_rechargeMoney, "field 'mEtRechargeMoney'");
    view = finder.findRequiredView(source, R.id.recharge_Amount, "field 'rechargeAmount'");
    target.rechargeAmount = finder.<TextView>castView(view, R.id.recharge_Amount, "field 'rechargeAmount'");
    // The button itself is not kept in a field; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.btn_recharge, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // start two recharge attempts in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Nulls the view references so the activity stops holding them after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvOperatorUnit = null;
    target.mTvBalance = null;
    target.mEtRechargeMoney = null;
    target.rechargeAmount = null;
  }
}
