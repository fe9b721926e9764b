/*
 * Binds the result screen's PayResultView and result text into AddAccountResultActivity's fields,
 * and sends debounced clicks on the To_purchase view to onViewClicked. unbind clears both fields.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralbetro.aquamallpro_pos.R;

public class AddAccountResultActivity$$ViewBinder<T extends AddAccountResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.payResultView, "field 'payResultView'");
    target.payResultView = finder.castView(view, R.id.payResultView, "field 'payResultView'");
    view = finder.findRequiredView(source, R.id.result_text, "field 'resultText'");
    target.resultText = finder.castView(view, R.id.result_text, "field 'resultText'");
    // To_purchase is looked up only for its listener, so it has no field, and the listener stays
    // after unbind.
    view = finder.findRequiredView(source, R.id.To_purchase, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.payResultView = null;
    target.resultText = null;
  }
}
