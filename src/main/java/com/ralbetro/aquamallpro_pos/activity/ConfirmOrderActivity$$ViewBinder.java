/*
 * Connects each annotated widget field of ConfirmOrderActivity to the view with the matching id in
 * its layout, and sends taps on the extra-fee row and the confirm button to the activity's
 * onClick. bind looks up each required view, casts it to the field's type and assigns it. unbind
 * clears the same fields, so the activity stops holding the views. bind has to run before the
 * activity reads any of these fields.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.commonuilibrary.customviews.LeftAndRightTextView;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time, using the quoted description in its error, when the
    // layout has no view with this id. A renamed layout id therefore shows up here, not as a null
    // field later.
    view = finder.findRequiredView(source, R.id.tv_customerNum, "field 'tvCustomerNum'");
    target.tvCustomerNum = finder.castView(view, R.id.tv_customerNum, "field 'tvCustomerNum'");
    view = finder.findRequiredView(source, R.id.tv_customerName, "field 'tvCustomerName'");
    target.tvCustomerName = finder.castView(view, R.id.tv_customerName, "field 'tvCustomerName'");
    view = finder.findRequiredView(source, R.id.tv_customerCardId, "field 'tvCustomerCardId'");
    target.tvCustomerCardId = finder.castView(view, R.id.tv_customerCardId, "field 'tvCustomerCardId'");
    view = finder.findRequiredView(source, R.id.tv_buy_volume, "field 'tvBuyVolume'");
    target.tvBuyVolume = finder.castView(view, R.id.tv_buy_volume, "field 'tvBuyVolume'");
    view = finder.findRequiredView(source, R.id.tv_buy_money, "field 'tvBuyMoney'");
    target.tvBuyMoney = finder.castView(view, R.id.tv_buy_money, "field 'tvBuyMoney'");
    view = finder.findRequiredView(source, R.id.tv_other_money_info, "field 'tvOtherMoneyInfo'");
    target.tvOtherMoneyInfo = finder.castView(view, R.id.tv_other_money_info, "field 'tvOtherMoneyInfo'");
    // This view is both a field and a click target, so its description names both the field and
    // the method.
    view = finder.findRequiredView(source, R.id.ll_preview_bill_info, "field 'llPreviewBillInfo' and method 'onClick'");
    target.llPreviewBillInfo = finder.castView(view, R.id.ll_preview_bill_info, "field 'llPreviewBillInfo'");
    // The debouncing listener lets ButterKnife drop rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        // The clicked view is passed on so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_payMoney, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.tv_payMoney, "field 'tvPayMoney'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // Debouncing matters most here, because onClick on this button starts the purchase request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tvCustomerNum = null;
    target.tvCustomerName = null;
    target.tvCustomerCardId = null;
    target.tvBuyVolume = null;
    target.tvBuyMoney = null;
    target.tvOtherMoneyInfo = null;
    target.llPreviewBillInfo = null;
    target.tvPayMoney = null;
    target.btnConfirm = null;
  }
}
