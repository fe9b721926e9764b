package com.ralbetro.aquamallpro_pos.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.commonuilibrary.customviews.PayResultView;

/**
 * Binds five required views and the reprint button's click. The layout must contain all six ids.
 */
public class TokenShowActivity$$ViewBinder<T extends TokenShowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = (View)finder.findRequiredView(source, R.id.tv_token, "field 'tvToken'");
        target.tvToken = (TextView)finder.castView(view, R.id.tv_token, "field 'tvToken'");

        view = (View)finder.findRequiredView(source,
            R.id.payResultView, "field 'payResultView'");
        target.payResultView = (PayResultView)finder.castView(view,
            R.id.payResultView, "field 'payResultView'");

        view = (View)finder.findRequiredView(source,
            R.id.tv_result, "field 'tvResult'");
        target.tvResult = (TextView)finder.castView(view,
            R.id.tv_result, "field 'tvResult'");

        view = (View)finder.findRequiredView(source, R.id.ll_show_token, "field 'llShowToken'");
        target.llShowToken = (LinearLayout)finder.castView(view, R.id.ll_show_token, "field 'llShowToken'");

        view = (View)finder.findRequiredView(source,
            R.id.payResultImageView, "field 'payResultImageView'");
        target.payResultImageView = (ImageView)finder.castView(view,
            R.id.payResultImageView, "field 'payResultImageView'");


        // reset_printer gets a listener but no field, so unbind leaves it alone.
        view = (View)finder.findRequiredView(source, R.id.reset_printer, "method 'onViewClicked'");
        // Debounced so a fast double tap starts only one reprint.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

    }

    /**
     * Clears the five view fields. The reprint listener stays on its view.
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
