/*
 * Lets the user turn printing on or off and pick a copy count from 1 to 6, stored in the app-wide
 * SharedPreferences under PRINT_STATE and PRINT_NUM. initData loads the saved values, defaulting
 * to on and 2, into the switch and picker. The listeners set in initEvent change only the
 * in-memory fields. Nothing is written until the save button runs onViewClicked, which stores both
 * values and closes the screen, so leaving any other way discards the edits.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.content.SharedPreferences;
import android.widget.NumberPicker;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.baseui.BaseActivity;
import com.suke.widget.SwitchButton;

public class PrinterSetActivity extends BaseActivity {
    @Bind(R.id.switch_button)
    SwitchButton switchButton;
    @Bind(R.id.numberPicker)
    NumberPicker numberPicker;
    /**
     * In-memory copy of the switch state; it is written out only by onViewClicked.
     */
    boolean print_state = true;
    private static final int printNumMAX = 6;
    private static final int printNumMin = 1;
    /**
     * In-memory copy of the picker value; it is written out only by onViewClicked.
     */
    private int print_Num = 2;
    private SharedPreferences mPrintSp;

    @Override
    protected int setContentViewID() {
        return R.layout.activity_printer_set;
    }

    @Override
    protected void initData() {
        ActivityStack.getScreenManager().pushActivity(this);
        setCustomActionBar(this, R.string.PrinterSetting);
        mPrintSp = STSInfraredApp.mSTSInfraredSp;
        print_state = mPrintSp.getBoolean("PRINT_STATE", true);
        print_Num = mPrintSp.getInt("PRINT_NUM", 2);
        // With printing off the count cannot be edited; the switch listener keeps the same rule
        // for later toggles.
        if (!print_state) {
            numberPicker.setEnabled(false);
        }
        switchButton.setChecked(print_state);
        // The range is set before the value because NumberPicker clamps setValue to its current
        // range, and the default range would turn a saved 2 into 0.
        numberPicker.setMinValue(printNumMin);
        numberPicker.setMaxValue(printNumMAX);
        numberPicker.setValue(print_Num);
    }

    @Override
    protected void initEvent() {
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Keeps print_state and the picker's enabled state in step with the switch.
                print_state = isChecked;
                if (!isChecked) {
                    numberPicker.setEnabled(false);

                } else {
                    numberPicker.setEnabled(true);

                }
            }
        });


        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Called when the user moves the picker, not by the setValue call in initData, so
                // print_Num keeps the loaded value until the user changes it.
                print_Num = newVal;
            }
        });

    }

    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        // Each edit is committed with apply, which writes asynchronously; both keys go to the same
        // preferences object before the screen finishes.
        STSInfraredApp.mSTSInfraredSp.edit().putBoolean("PRINT_STATE", print_state).apply();
        STSInfraredApp.mSTSInfraredSp.edit().putInt("PRINT_NUM",print_Num).apply();
        showToast(getResStr(R.string.settingSuccess));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getScreenManager().popActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();


    }


}
