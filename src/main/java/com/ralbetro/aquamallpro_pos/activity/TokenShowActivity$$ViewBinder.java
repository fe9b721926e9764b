/*
 * Binds the payment result screen's token text, result views and token row to TokenShowActivity's
 * fields, and wires the reprint button to its onViewClicked handler. Each lookup throws if its id
 * is missing from the source layout. unbind clears the five stored fields.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralbetro.aquamallpro_pos.R;

public class TokenShowActivity$$ViewBinder<T extends TokenShowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.tv_token, "field 'tvToken'");
        target.tvToken = finder.castView(view, R.id.tv_token, "field 'tvToken'");

        view = finder.findRequiredView(source,
            R.id.payResultView, "field 'payResultView'");
        target.payResultView = finder.castView(view,
            R.id.payResultView, "field 'payResultView'");

        view = finder.findRequiredView(source,
            R.id.tv_result, "field 'tvResult'");
        target.tvResult = finder.castView(view,
            R.id.tv_result, "field 'tvResult'");

        view = finder.findRequiredView(source, R.id.ll_show_token, "field 'llShowToken'");
        target.llShowToken = finder.castView(view, R.id.ll_show_token, "field 'llShowToken'");

        view = finder.findRequiredView(source,
            R.id.payResultImageView, "field 'payResultImageView'");
        target.payResultImageView = finder.castView(view,
            R.id.payResultImageView, "field 'payResultImageView'");


        // The reprint button is only needed for its click listener, so it is not stored on the
        // target, and the handler takes no view argument.
        view = finder.findRequiredView(source, R.id.reset_printer, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

    }

    /**
     * The reprint button has no field, so unbind has nothing to clear for it.
     */
    @Override
    public void unbind(T target) {
        target.tvToken = null;
        target.payResultView = null;
        target.tvResult = null;
        target.llShowToken = null;
        target.payResultImageView = null;
    }
}
