/*
 * Builds the picker dialog entirely in code: a title, a date row holding the year, month and day
 * NumberPickers, a time row holding the hour, minute and second pickers, and Cancel and OK
 * buttons. wheels holds the six pickers in that order. A change to the year or month resets the
 * highest day to the days in that month. Wheel positions are set from a "yyyy-MM-dd HH:mm:ss"
 * string at construction and in setSelectedTime. OK formats the six values for the listener and
 * closes the dialog.
 */
package no.nordicsemi.android.nrfmesh.useraddview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time picker of the node screens: wheels for year, month, day, hour, minute and second.
 * Mode 0 shows date and time, 1 the date only, 2 the time only. The choice is handed back as
 * "yyyy/MM/dd HH:mm:ss".
 */
public class DateTimeDialog extends Dialog {

    public interface OnDateTimeSelectListener {
        void onSelected(String selectTime);
    }

    private final OnDateTimeSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final LinearLayout dateRow;
    private final LinearLayout timeRow;
    private final Button cancelButton;

    public DateTimeDialog(Context context, OnDateTimeSelectListener listener, String title, String time) {
        super(context);
        this.listener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        root.addView(titleView);
        dateRow = new LinearLayout(context);
        timeRow = new LinearLayout(context);
        // Minimum and maximum for each wheel, in the same order as wheels; the day's 31 is
        // replaced by updateDayRange.
        int[][] ranges = {{2000, 2099}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setMinValue(ranges[i][0]);
            wheels[i].setMaxValue(ranges[i][1]);
            (i < 3 ? dateRow : timeRow).addView(wheels[i]);
        }
        // Changing the year or month recomputes the last day, so Feb 2023 stops the day wheel at
        // 28.
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> updateDayRange());
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> updateDayRange());
        root.addView(dateRow);
        root.addView(timeRow);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(v -> dismiss());
        Button okButton = new Button(context);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(v -> onConfirm());
        buttons.addView(cancelButton);
        buttons.addView(okButton);
        root.addView(buttons);
        setContentView(root);
        // Called last, once every wheel exists.
        setTime(time);
    }

    /**
     * Any mode other than 1 or 2 leaves both rows visible.
     */
    public void setMode(int mode) {
        dateRow.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
        timeRow.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
    }

    public void setCyclic(boolean cyclic) {
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    public void setShowCancel(boolean show) {
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows the dialog with the wheels set to time ("yyyy-MM-dd HH:mm:ss"). */
    public void setSelectedTime(String time) {
        setTime(time);
        show();
    }

    private void setTime(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            // Any parse failure, including a null or a slash-separated string, falls back to the
            // current time.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time));
        } catch (Exception e) {
            calendar.setTime(new Date());
        }
        // Calendar.MONTH counts from 0, so 1 is added to match the 1-12 month wheel.
        int[] fields = {calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)};
        for (int i = 0; i < wheels.length; i++) {
            // The day range is set after the year and month wheels hold their new values and
            // before the day is set, so the day is placed against that month's length.
            if (i == 2) {
                updateDayRange();
            }
            wheels[i].setValue(fields[i]);
        }
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() and day 1 make getActualMaximum measure only the chosen month: 2024, month 2
        // gives 29.
        calendar.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        // The wrap flag is saved and put back around setMaxValue so the choice made in setCyclic
        // survives the range change.
        boolean wrap = wheels[2].getWrapSelectorWheel();
        wheels[2].setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels[2].setWrapSelectorWheel(wrap);
    }

    private void onConfirm() {
        if (listener != null) {
            // Every field is zero-padded and joined with slashes, for example "2024/03/07
            // 09:05:00".
            listener.onSelected(String.format(Locale.CHINA, "%04d/%02d/%02d %02d:%02d:%02d", wheels[0].getValue(),
                    wheels[1].getValue(), wheels[2].getValue(), wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue()));
        }
        dismiss();
    }
}
