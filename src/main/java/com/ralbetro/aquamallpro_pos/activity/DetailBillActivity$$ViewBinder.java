/*
 * Wires the views of the bill detail screen into the matching fields of DetailBillActivity. bind
 * looks up each id in the source, casts the view to the field's declared type and assigns it.
 * unbind sets every one of those twelve fields back to null. bind has to finish before the
 * activity touches any of these fields, because its callbacks use them directly without checks.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralbetro.aquamallpro_pos.R;

public class DetailBillActivity$$ViewBinder<T extends DetailBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, since each view is only needed until it has been
    // cast into its field.
    View view;
    // findRequiredView throws if the id is absent from the source. The quoted text names the field
    // in that error, so a layout missing any of these ids stops binding at that entry.
    view = finder.findRequiredView(source, R.id.tv_userId_detail, "field 'tvUserIdDetail'");
    // castView checks the view against the field's type, so a layout whose view type differs from
    // the field's declaration fails here rather than at a later use.
    target.tvUserIdDetail = finder.castView(view, R.id.tv_userId_detail, "field 'tvUserIdDetail'");
    view = finder.findRequiredView(source, R.id.tv_date_detail, "field 'tvDateDetail'");
    target.tvDateDetail = finder.castView(view, R.id.tv_date_detail, "field 'tvDateDetail'");
    view = finder.findRequiredView(source, R.id.tv_purchase_detail, "field 'tvPurchaseDetail'");
    target.tvPurchaseDetail = finder.castView(view, R.id.tv_purchase_detail, "field 'tvPurchaseDetail'");
    view = finder.findRequiredView(source, R.id.tv_volume_detail, "field 'tvVolumeDetail'");
    target.tvVolumeDetail = finder.castView(view, R.id.tv_volume_detail, "field 'tvVolumeDetail'");
    view = finder.findRequiredView(source, R.id.tv_payment_detail, "field 'tvPaymentDetail'");
    target.tvPaymentDetail = finder.castView(view, R.id.tv_payment_detail, "field 'tvPaymentDetail'");
    view = finder.findRequiredView(source, R.id.tv_extra_fee_detail, "field 'tvExtraFeeDetail'");
    target.tvExtraFeeDetail = finder.castView(view, R.id.tv_extra_fee_detail, "field 'tvExtraFeeDetail'");
    // lvExtraFee receives the list view that the activity fills with the filtered extra-fee rows.
    view = finder.findRequiredView(source, R.id.lv_extra_fee, "field 'lvExtraFee'");
    target.lvExtraFee = finder.castView(view, R.id.lv_extra_fee, "field 'lvExtraFee'");
    view = finder.findRequiredView(source, R.id.tv_token_detail, "field 'tvTokenDetail'");
    target.tvTokenDetail = finder.castView(view, R.id.tv_token_detail, "field 'tvTokenDetail'");
    view = finder.findRequiredView(source, R.id.ll_detail_bill, "field 'llDetailBill'");
    target.llDetailBill = finder.castView(view, R.id.ll_detail_bill, "field 'llDetailBill'");
    view = finder.findRequiredView(source, R.id.ll_dialog, "field 'llDialog'");
    target.llDialog = finder.castView(view, R.id.ll_dialog, "field 'llDialog'");
    view = finder.findRequiredView(source, R.id.tv_customerNum, "field 'tvCustomerNum'");
    target.tvCustomerNum = finder.castView(view, R.id.tv_customerNum, "field 'tvCustomerNum'");
    view = finder.findRequiredView(source, R.id.rl_show_token, "field 'rlShowToken'");
    target.rlShowToken = finder.castView(view, R.id.rl_show_token, "field 'rlShowToken'");
  }

  /**
   * After unbind, any later access to these fields by the activity sees null, so it must come
   * after the activity is done with its views.
   */
  @Override
  public void unbind(T target) {
    target.tvUserIdDetail = null;
    target.tvDateDetail = null;
    target.tvPurchaseDetail = null;
    target.tvVolumeDetail = null;
    target.tvPaymentDetail = null;
    target.tvExtraFeeDetail = null;
    target.lvExtraFee = null;
    target.tvTokenDetail = null;
    target.llDetailBill = null;
    target.llDialog = null;
    target.tvCustomerNum = null;
    target.rlShowToken = null;
  }
}
