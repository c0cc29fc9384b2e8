package no.nordicsemi.android.nrfmesh.useraddview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date and time picker between a start and an end time ("yyyy-MM-dd HH:mm:ss"; an empty start means
 * no lower bound). Mode 0 picks the date and then the time; the choice goes to the handler as
 * "yyyy-MM-dd HH:mm".
 */
public class TimeSelector {
    public interface ResultHandler {
        void onSelected(String selected);
    }

    public final Context context;
    public final ResultHandler handler;
    public final Calendar start = Calendar.getInstance();
    public final Calendar end = Calendar.getInstance();
    public boolean hasStart;
    public int mode;
    public boolean loop = true;

    public TimeSelector(Context context, ResultHandler handler, String startTime, String endTime) {
        this.context = context;
        this.handler = handler;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            if (startTime != null && !startTime.isEmpty()) {
                start.setTime(format.parse(startTime));
                hasStart = true;
            }
            end.setTime(format.parse(endTime));
        } catch (ParseException ignore) {
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void show() {
        DatePickerDialog dateDialog = new DatePickerDialog(context, (view, year, month, day) -> {
            if (mode != 0) {
                handler.onSelected(String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day));
                return;
            }
            new TimePickerDialog(context, (timeView, hour, minute) -> handler.onSelected(
                    String.format(Locale.ROOT, "%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute)),
                    end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE), true).show();
        }, end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        if (hasStart) dateDialog.getDatePicker().setMinDate(start.getTimeInMillis());
        dateDialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        dateDialog.show();
    }
}
