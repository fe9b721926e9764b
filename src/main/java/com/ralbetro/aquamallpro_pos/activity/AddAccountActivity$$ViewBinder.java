/*
 * Binds the add-account screen's views for ButterKnife. bind looks up each required view by its
 * layout id, casts it into the matching field of the target activity, and attaches a debounced
 * click listener to the register button that calls onViewClicked. unbind then clears the six
 * text-field references.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralbetro.aquamallpro_pos.R;

public class AddAccountActivity$$ViewBinder<T extends AddAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is given a description that names the field, which ButterKnife puts in its
    // error when the id is missing from the layout, so a missing view fails at bind time rather
    // than leaving a null field.
    view = finder.findRequiredView(source, R.id.et_customerName, "field 'etCustomerName'");
    target.etCustomerName = finder.castView(view, R.id.et_customerName, "field 'etCustomerName'");
    view = finder.findRequiredView(source, R.id.et_customeID, "field 'etCustomeID'");
    target.etCustomeID = finder.castView(view, R.id.et_customeID, "field 'etCustomeID'");
    view = finder.findRequiredView(source, R.id.et_customerTel, "field 'etCustomerTel'");
    target.etCustomerTel = finder.castView(view, R.id.et_customerTel, "field 'etCustomerTel'");
    view = finder.findRequiredView(source, R.id.et_customerMeterNumber, "field 'etCustomerMeterNumber'");
    target.etCustomerMeterNumber = finder.castView(view, R.id.et_customerMeterNumber, "field 'etCustomerMeterNumber'");
    view = finder.findRequiredView(source, R.id.et_customerHomeAddress, "field 'etCustomerHomeAddress'");
    target.etCustomerHomeAddress = finder.castView(view, R.id.et_customerHomeAddress, "field 'etCustomerHomeAddress'");
    view = finder.findRequiredView(source, R.id.et_customerEmail, "field 'etCustomerEmail'");
    target.etCustomerEmail = finder.castView(view, R.id.et_customerEmail, "field 'etCustomerEmail'");
    // The register button is looked up only to attach its listener and is not stored in a field,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the field references are nulled; the click listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.etCustomerName = null;
    target.etCustomeID = null;
    target.etCustomerTel = null;
    target.etCustomerMeterNumber = null;
    target.etCustomerHomeAddress = null;
    target.etCustomerEmail = null;
  }
}
