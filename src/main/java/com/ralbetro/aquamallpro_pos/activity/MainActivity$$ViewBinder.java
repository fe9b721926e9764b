/*
 * Binds the main screen's views to the fields of a MainActivity and routes their clicks to its
 * single onClick method. bind looks up each view by id in the source, stores it in the matching
 * field and, for the clickable views, installs a debouncing listener. unbind nulls the same fields
 * so the views are not held after teardown.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.commonuilibrary.customviews.CircleImageVIew;
import com.ralbetro.commonuilibrary.customviews.scrolltextview.NumberScrollTextView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the field or method if the id is not in the
   * layout, so the layout must contain all nine ids. castView converts the found view to the type
   * of the field it is stored in.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view is both stored and made clickable. The listener forwards to target.onClick,
    // where the switch on the view id picks the action.
    view = finder.findRequiredView(source, R.id.main_ivIcon, "field 'mainIvIcon' and method 'onClick'");
    target.mainIvIcon = finder.castView(view, R.id.main_ivIcon, "field 'mainIvIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tvOperatorName, "field 'mainTvOperatorName'");
    target.mainTvOperatorName = finder.castView(view, R.id.main_tvOperatorName, "field 'mainTvOperatorName'");
    view = finder.findRequiredView(source, R.id.main_tvUnit, "field 'mainTvUnit'");
    target.mainTvUnit = finder.castView(view, R.id.main_tvUnit, "field 'mainTvUnit'");
    view = finder.findRequiredView(source, R.id.main_tvAccountBalance, "field 'mainTvAccountBalance'");
    target.mainTvAccountBalance = finder.castView(view, R.id.main_tvAccountBalance, "field 'mainTvAccountBalance'");
    view = finder.findRequiredView(source, R.id.main_tvRecharge, "field 'mainTvRecharge' and method 'onClick'");
    target.mainTvRecharge = finder.castView(view, R.id.main_tvRecharge, "field 'mainTvRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tvSetting, "field 'mainTvSetting' and method 'onClick'");
    target.mainTvSetting = finder.castView(view, R.id.main_tvSetting, "field 'mainTvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tvBills, "field 'mainTvBills' and method 'onClick'");
    target.mainTvBills = finder.castView(view, R.id.main_tvBills, "field 'mainTvBills'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tvAboutUs, "field 'mainTvAboutUs' and method 'onClick'");
    target.mainTvAboutUs = finder.castView(view, R.id.main_tvAboutUs, "field 'mainTvAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_btnSale, "field 'mainBtnSale' and method 'onClick'");
    target.mainBtnSale = finder.castView(view, R.id.main_btnSale, "field 'mainBtnSale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // main_tvAddAccount is bound only for its click. No field holds it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.main_tvAddAccount, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references. Listeners already set on the views stay attached to them.
   */
  @Override public void unbind(T target) {
    target.mainIvIcon = null;
    target.mainTvOperatorName = null;
    target.mainTvUnit = null;
    target.mainTvAccountBalance = null;
    target.mainTvRecharge = null;
    target.mainTvSetting = null;
    target.mainTvBills = null;
    target.mainTvAboutUs = null;
    target.mainBtnSale = null;
  }
}
