/*
 * Binds the splash screen's logo image and name text to SplashActivity's fields, with no click
 * handling; unbind clears both fields.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralbetro.aquamallpro_pos.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = finder.findRequiredView(source,
            R.id.iv_logo, "field 'ivLogo'");

        target.ivLogo = finder.castView(view,
            R.id.iv_logo, "field 'ivLogo'");

        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");

        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");

    }

    @Override
    public void unbind(T target) {
        target.ivLogo = null;
        target.tvName = null;
    }
}
