package no.nordicsemi.android.nrfmesh.useraddview;

import android.content.Context;

/**
 * The date and time wheels under the names the BooMax configuration screen calls.
 */
public class DateTimePicker extends DateTimePickerDialog {

    public DateTimePicker(Context context, OnDateTimeListener listener, String startTime, String initialTime) {
        super(context, listener::onChanged, startTime, initialTime);
    }

    public void setDisplayMode(int mode) {
        setMode(mode);
    }

    public void setLoopEnabled(boolean loop) {
        setCyclic(loop);
    }

    public void showWithTime(String time) {
        show(time);
    }

    public interface OnDateTimeListener {
        void onChanged(String dateTime);
    }
}
