/*
 * Copies the view with id barChart from the layout into the activity's barChart field on bind, and
 * clears that field on unbind.
 */
package com.ralbetro.aquamallpro_pos.activity.recharge;

import android.view.View;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.ralbetro.aquamallpro_pos.R;

public class MonthBill_ChartActivity$$ViewBinder<T extends MonthBill_ChartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes binding fail if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.barChart, "field 'barChart'");
    target.barChart = finder.<BarChart>castView(view, R.id.barChart, "field 'barChart'");
  }

  @Override public void unbind(T target) {
    target.barChart = null;
  }
}
