/*
 * Wires OperatorInfoActivity's three text views and its logout button from the inflated layout
 * into the activity's fields, and sends button clicks to the activity's onClick. bind finds each
 * view by id through the finder and casts it to the field's type. unbind clears the same four
 * fields so the activity stops referring to the views.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralbetro.aquamallpro_pos.R;

public class OperatorInfoActivity$$ViewBinder<T extends OperatorInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_operator_company, "field 'tvOperatorCompany'");
    target.tvOperatorCompany = finder.castView(view, R.id.tv_operator_company, "field 'tvOperatorCompany'");
    view = finder.findRequiredView(source, R.id.tv_operator_station, "field 'tvOperatorStation'");
    target.tvOperatorStation = finder.castView(view, R.id.tv_operator_station, "field 'tvOperatorStation'");
    view = finder.findRequiredView(source, R.id.tv_operator_account, "field 'tvOperatorAccount'");
    target.tvOperatorAccount = finder.castView(view, R.id.tv_operator_account, "field 'tvOperatorAccount'");
    // The description names both the field and the method, so a missing button is reported against
    // both when findRequiredView fails.
    view = finder.findRequiredView(source, R.id.btn_loginOut, "field 'btnLoginOut' and method 'onClick'");
    target.btnLoginOut = finder.castView(view, R.id.btn_loginOut, "field 'btnLoginOut'");
    // ButterKnife's debouncing listener ignores a second tap that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvOperatorCompany = null;
    target.tvOperatorStation = null;
    target.tvOperatorAccount = null;
    target.btnLoginOut = null;
  }
}
