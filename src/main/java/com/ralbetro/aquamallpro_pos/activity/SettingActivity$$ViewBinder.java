/*
 * Binds SettingActivity's settings rows to its fields and routes their taps into the activity's
 * single onClick handler. bind looks up each view by id in the given source and stores the cast
 * view in the matching field. Most rows also get a click listener that forwards the tapped view to
 * target.onClick, which switches on the view's id. unbind clears only the five stored fields; the
 * rows that have a listener but no field are not touched there.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralbetro.aquamallpro_pos.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the source, and the quoted description
        // names the field and method in that error, so a layout without this row fails at bind
        // time rather than later with a null field.
        view = finder.findRequiredView(source,
            R.id.ll_connect_bluetooth_skip, "field 'llConnectBluetoothSkip' and method 'onClick'");
        target.llConnectBluetoothSkip = finder.castView(view,
            R.id.ll_connect_bluetooth_skip, "field 'llConnectBluetoothSkip'");
        // The debouncing listener filters rapid repeat taps before calling doClick, so a quick
        // double tap on a row opens its screen once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The device-name text is bound as a field only; it gets no click listener, so taps on it
        // reach nothing here.
        view = finder.findRequiredView(source,
            R.id.tv_bluetooth_device_name, "field 'tvBluetoothDeviceName'");

        target.tvBluetoothDeviceName = finder.castView(view,
            R.id.tv_bluetooth_device_name, "field 'tvBluetoothDeviceName'");

        view = finder.findRequiredView(source,
            R.id.ll_connect_bluetooth_state, "field 'llConnectBluetoothState' and method 'onClick'");
        target.llConnectBluetoothState = finder.castView(view,
            R.id.ll_connect_bluetooth_state, "field 'llConnectBluetoothState'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source,
            R.id.rl_set_port, "field 'rlSetPort' and method 'onClick'");
        target.rlSetPort = finder.castView(view,
            R.id.rl_set_port, "field 'rlSetPort'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source,
            R.id.rl_problem_advice, "field 'rlProblemAdvice' and method 'onClick'");
        target.rlProblemAdvice = finder.castView(view,
            R.id.rl_problem_advice, "field 'rlProblemAdvice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The password, printer and about rows are needed only for their click listeners, so they
        // are looked up but never stored on the target.
        view = finder.findRequiredView(source,
            R.id.rl_change_pwd, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source,
            R.id.printer_switch, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source,
            R.id.about_us, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulling the bound fields drops the activity's references to its views; the listeners stay on
     * the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.llConnectBluetoothSkip = null;
        target.tvBluetoothDeviceName = null;
        target.llConnectBluetoothState = null;
        target.rlSetPort = null;
        target.rlProblemAdvice = null;
    }
}
