/*
 * Connects PurchaseActivity's six customer detail rows, amount input and currency-unit label to
 * views in the inflated layout, then sends purchase-button clicks to onClick. Each lookup uses
 * findRequiredView, so a layout that lacks one of these ids fails during bind with a message
 * naming the field. The purchase button is not kept in a field; only its listener is set. unbind
 * nulls the eight fields that bind filled.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.commonuilibrary.customviews.LeftAndRightTextView;

public class PurchaseActivity$$ViewBinder<T extends PurchaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_customerNum, "field 'tvCustomerNum'");
    target.tvCustomerNum = finder.castView(view, R.id.tv_customerNum, "field 'tvCustomerNum'");
    view = finder.findRequiredView(source, R.id.tv_customerName, "field 'tvCustomerName'");
    target.tvCustomerName = finder.castView(view, R.id.tv_customerName, "field 'tvCustomerName'");
    view = finder.findRequiredView(source, R.id.tv_customerCardId, "field 'tvCustomerCardId'");
    target.tvCustomerCardId = finder.castView(view, R.id.tv_customerCardId, "field 'tvCustomerCardId'");
    view = finder.findRequiredView(source, R.id.tv_telName, "field 'tvTelName'");
    target.tvTelName = finder.castView(view, R.id.tv_telName, "field 'tvTelName'");
    view = finder.findRequiredView(source, R.id.tv_lastBuyTime, "field 'tvLastBuyTime'");
    target.tvLastBuyTime = finder.castView(view, R.id.tv_lastBuyTime, "field 'tvLastBuyTime'");
    view = finder.findRequiredView(source, R.id.tv_lastBuyMoney, "field 'tvLastBuyMoney'");
    target.tvLastBuyMoney = finder.castView(view, R.id.tv_lastBuyMoney, "field 'tvLastBuyMoney'");
    view = finder.findRequiredView(source, R.id.purchase_etAmount, "field 'purchaseEtAmount'");
    target.purchaseEtAmount = finder.castView(view, R.id.purchase_etAmount, "field 'purchaseEtAmount'");
    view = finder.findRequiredView(source, R.id.purchase_tvUnit, "field 'purchaseTvUnit'");
    target.purchaseTvUnit = finder.castView(view, R.id.purchase_tvUnit, "field 'purchaseTvUnit'");
    // The description names only the method, since this view is used to attach onClick and is not
    // assigned to a field.
    view = finder.findRequiredView(source, R.id.btn_purchase, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  /**
   * The button has no field, so only the eight view fields need clearing here.
   */
  @Override
  public void unbind(T target) {
    target.tvCustomerNum = null;
    target.tvCustomerName = null;
    target.tvCustomerCardId = null;
    target.tvTelName = null;
    target.tvLastBuyTime = null;
    target.tvLastBuyMoney = null;
    target.purchaseEtAmount = null;
    target.purchaseTvUnit = null;
  }
}
