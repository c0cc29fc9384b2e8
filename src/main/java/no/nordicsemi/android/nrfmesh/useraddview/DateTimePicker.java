package no.nordicsemi.android.nrfmesh.useraddview;

import android.content.Context;

/**
 * The date and time wheels under the names the BooMax configuration screen calls.
 */
public class DateTimePicker extends DateTimePickerDialog {

    public DateTimePicker(Context context, OnDateTimeListener listener, String startTime, String initialTime) {
        super(context, listener::onChanged, startTime, initialTime);
    }

    public interface OnDateTimeListener {
        void onChanged(String dateTime);
    }
}
