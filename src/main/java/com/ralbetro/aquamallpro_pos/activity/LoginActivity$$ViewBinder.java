/*
 * Connects the views of a LoginActivity's layout to its fields and sends clicks on five of them to
 * its onClick. bind looks up each id in the source through the Finder, casts the view into the
 * matching field and, for clickable views, attaches a listener that forwards to target.onClick.
 * unbind sets all ten fields back to null so the activity stops holding its views. bind needs the
 * content view to exist already, because every lookup is a required one and the description string
 * names the field that could not be filled.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.commonuilibrary.customviews.CircleImageVIew;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call attaches to the view
    // that was found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_login_icon, "field 'mLoginIcon'");
    target.mLoginIcon = finder.castView(view, R.id.iv_login_icon, "field 'mLoginIcon'");
    view = finder.findRequiredView(source, R.id.name, "field 'etName'");
    target.etName = finder.castView(view, R.id.name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.iv_account_delete, "field 'ivAccountDelete' and method 'onClick'");
    target.ivAccountDelete = finder.castView(view, R.id.iv_account_delete, "field 'ivAccountDelete'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.iv_password_delete, "field 'ivPasswordDelete' and method 'onClick'");
    target.ivPasswordDelete = finder.castView(view, R.id.iv_password_delete, "field 'ivPasswordDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login button goes through the same onClick, which reaches executeLogin and so the
    // network login.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets no click listener here; its check-change listener is set in
    // LoginActivity.initEvent.
    view = finder.findRequiredView(source, R.id.cb_remeber_password, "field 'cbRememberPassword'");
    target.cbRememberPassword = finder.castView(view, R.id.cb_remeber_password, "field 'cbRememberPassword'");
    view = finder.findRequiredView(source, R.id.tv_change_service_address, "field 'tvChangeServiceAddress' and method 'onClick'");
    target.tvChangeServiceAddress = finder.castView(view, R.id.tv_change_service_address, "field 'tvChangeServiceAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // loginForm is bound only as a field and has no click handling.
    view = finder.findRequiredView(source, R.id.login_form, "field 'loginForm'");
    target.loginForm = finder.castView(view, R.id.login_form, "field 'loginForm'");
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields leaves the activity holding no views; any use of them after this sees
    // null.
    target.mLoginIcon = null;
    target.etName = null;
    target.ivAccountDelete = null;
    target.etPassword = null;
    target.ivPasswordDelete = null;
    target.btnLogin = null;
    target.cbRememberPassword = null;
    target.tvChangeServiceAddress = null;
    target.loginForm = null;
    target.tvForgetPassword = null;
  }
}
