package no.nordicsemi.android.nrfmesh.useraddview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Bottom sheet with wheels for year, month, day, hour, minute and second. Mode 0 shows them all,
 * mode 1 the date only, mode 2 the time only. show(time) opens it on a "yyyy-MM-dd HH:mm:ss" time;
 * confirm hands the chosen time back in the same form.
 */
public class DateTimePickerDialog {
    public static final int MODE_DATE_TIME = 0;
    public static final int MODE_DATE = 1;
    public static final int MODE_TIME = 2;
    public final Context context;
    public final OnDateTimeSelectedListener listener;
    public final String startTime;
    public String initialTime;
    public int mode = MODE_DATE_TIME;
    /** The wheels stop at their ends; they never wrap round. */
    public boolean cyclic;
    /** false hides the cancel button (the sheet still closes on an outside touch). */
    public boolean showCancel = true;
    /** false shows the time without letting the wheels move. */
    public boolean editable = true;
    /** year, month (1-12), day, hour, minute, second */
    public final int[] selected = new int[6];
    public Dialog dialog;
    private final EasyPickerView[] wheels = new EasyPickerView[6];

    public DateTimePickerDialog(Context context, OnDateTimeSelectedListener listener, String startTime, String initialTime) {
        this.context = context;
        this.listener = listener;
        this.startTime = startTime;
        this.initialTime = initialTime;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Reads "yyyy-MM-dd HH:mm:ss" (the time part may be missing) into the six fields. */
    public static int[] parse(String time) {
        final Calendar now = Calendar.getInstance();
        final int[] v = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
        if (time != null) {
            final String[] parts = time.trim().split("[- :]");
            for (int i = 0; i < parts.length && i < 6; i++) {
                try {
                    v[i] = Integer.parseInt(parts[i]);
                } catch (NumberFormatException e) {
                    // keeps the current value for a field that is not a number
                }
            }
        }
        return v;
    }

    /** The six fields as "yyyy-MM-dd HH:mm:ss". */
    public static String format(int[] v) {
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", v[0], v[1], v[2], v[3], v[4], v[5]);
    }

    public static int daysInMonth(int year, int month) {
        final Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public void show(String time) {
        initialTime = time;
        System.arraycopy(parse(time), 0, selected, 0, 6);
        dialog = new Dialog(context, R.style.SlideDialog);
        dialog.setContentView(R.layout.dialog_date_time_picker);
        dialog.setCancelable(true);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final int[] ids = {R.id.uikit_year, R.id.uikit_month, R.id.uikit_day, R.id.uikit_hour, R.id.uikit_minute, R.id.uikit_second};
        for (int i = 0; i < 6; i++) {
            wheels[i] = dialog.findViewById(ids[i]);
            final boolean visible = mode == MODE_DATE_TIME || (mode == MODE_DATE ? i < 3 : i >= 3);
            wheels[i].setVisibility(visible ? View.VISIBLE : View.GONE);
            wheels[i].setEnabled(editable);
            final int field = i;
            wheels[i].setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
                @Override
                public void onScrollFinished(int index) {
                    selected[field] = first(field) + index;
                    if (field < 2) {
                        fillWheel(2);
                    }
                }
            });
        }
        for (int i = 0; i < 6; i++) {
            fillWheel(i);
        }
        final TextView cancel = dialog.findViewById(R.id.tv_cancel);
        cancel.setVisibility(showCancel ? View.VISIBLE : View.INVISIBLE);
        cancel.setOnClickListener(v -> dialog.dismiss());
        ((TextView) dialog.findViewById(R.id.tv_agree)).setOnClickListener(v -> {
            listener.onSelected(format(selected));
            dialog.dismiss();
        });
        dialog.show();
    }

    private int first(int field) {
        return field == 0 ? 2000 : (field == 1 || field == 2) ? 1 : 0;
    }

    private int last(int field) {
        switch (field) {
            case 0:
                return 2099;
            case 1:
                return 12;
            case 2:
                return daysInMonth(selected[0], selected[1]);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private void fillWheel(int field) {
        final List<String> items = new ArrayList<>();
        for (int v = first(field); v <= last(field); v++) {
            items.add(field == 0 ? String.valueOf(v) : String.format(Locale.US, "%02d", v));
        }
        selected[field] = Math.max(first(field), Math.min(last(field), selected[field]));
        wheels[field].setItems(items, selected[field] - first(field));
    }

    public interface OnDateTimeSelectedListener {
        void onSelected(String dateTime);
    }
}
