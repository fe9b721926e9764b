/*
 * Builds an AlertDialog that stacks two spinner-style DatePickers, both starting on the same given
 * date. On OK it passes every field of both pickers to the caller's OnDateSetListener, and Cancel
 * only closes the dialog. The start and end dates are not compared here, so an end before the
 * start reaches the listener as picked.
 */
package com.ralbetro.aquamallpro_pos.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.ralbetro.aquamallpro_pos.R;

/** Picks the start and the end date of a bill query. */
public class QueryBillDialog extends AlertDialog {
    private final DatePicker mStartPicker;
    private final DatePicker mEndPicker;

    public interface OnDateSetListener {
        void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth,
                       DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth);
    }

    public QueryBillDialog(Context context, int theme, final OnDateSetListener listener,
                           int year, int monthOfYear, int dayOfMonth, boolean isDayVisible) {
        super(context, theme);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        mStartPicker = newPicker(context, year, monthOfYear, dayOfMonth, isDayVisible);
        mEndPicker = newPicker(context, year, monthOfYear, dayOfMonth, isDayVisible);
        layout.addView(mStartPicker);
        layout.addView(mEndPicker);
        setView(layout);
        setTitle(R.string.InputDate);
        setButton(BUTTON_POSITIVE, context.getString(R.string.OK), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Months come from DatePicker.getMonth, so they are zero-based: March arrives as
                // 2.
                listener.onDateSet(mStartPicker, mStartPicker.getYear(), mStartPicker.getMonth(), mStartPicker.getDayOfMonth(),
                        mEndPicker, mEndPicker.getYear(), mEndPicker.getMonth(), mEndPicker.getDayOfMonth());
            }
        });
        // A null listener makes this button simply dismiss the dialog.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.Cancel), (OnClickListener) null);
    }

    private static DatePicker newPicker(Context context, int year, int month, int day, boolean isDayVisible) {
        DatePicker picker = new DatePicker(context);
        // Hides the calendar so only the spinners show.
        picker.setCalendarViewShown(false);
        picker.updateDate(year, month, day);
        if (!isDayVisible) {
            // Looks up the platform's own id for the day spinner, and if no view has it, the day
            // stays visible. With the day hidden, the listener still receives the day the picker
            // was set to.
            int dayId = context.getResources().getIdentifier("day", "id", "android");
            View dayView = picker.findViewById(dayId);
            if (dayView != null) {
                dayView.setVisibility(View.GONE);
            }
        }
        return picker;
    }
}
