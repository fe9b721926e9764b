/*
 * Binds ConnDeviceActivity's five widget fields to the views with matching ids in its layout. Taps
 * on the connect button go to the activity's no-argument onClick. unbind clears the same five
 * fields, and bind must run before the activity reads any of them.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralbetro.aquamallpro_pos.R;

public class ConnDeviceActivity$$ViewBinder<T extends ConnDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with its quoted description when the layout has no view
    // with that id.
    view = finder.findRequiredView(source, R.id.id_blueDeviceName, "field 'idBlueDeviceName'");
    target.idBlueDeviceName = finder.castView(view, R.id.id_blueDeviceName, "field 'idBlueDeviceName'");
    view = finder.findRequiredView(source, R.id.id_deviceConnState, "field 'idDeviceConnState'");
    target.idDeviceConnState = finder.castView(view, R.id.id_deviceConnState, "field 'idDeviceConnState'");
    view = finder.findRequiredView(source, R.id.ll_remove_title, "field 'llRemoveTitle'");
    target.llRemoveTitle = finder.castView(view, R.id.ll_remove_title, "field 'llRemoveTitle'");
    // The connect button is both a field and a click target, so its description names both.
    view = finder.findRequiredView(source, R.id.id_btn_bundbluedevice, "field 'idBtnBundbluedevice' and method 'onClick'");
    target.idBtnBundbluedevice = finder.castView(view, R.id.id_btn_bundbluedevice, "field 'idBtnBundbluedevice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        // The target method takes no parameter, so the clicked view is not passed on.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_devicelist, "field 'lvDevicelist'");
    target.lvDevicelist = finder.castView(view, R.id.lv_devicelist, "field 'lvDevicelist'");
  }

  /**
   * Only the fields are nulled, while the button's click listener stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.idBlueDeviceName = null;
    target.idDeviceConnState = null;
    target.llRemoveTitle = null;
    target.idBtnBundbluedevice = null;
    target.lvDevicelist = null;
  }
}
