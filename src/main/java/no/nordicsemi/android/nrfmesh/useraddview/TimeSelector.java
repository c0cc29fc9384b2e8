package no.nordicsemi.android.nrfmesh.useraddview;

import android.content.Context;

/**
 * The date and time wheels under the names the WM500 TX configuration screen calls.
 */
public class TimeSelector extends DateTimePickerDialog {

    public TimeSelector(Context context, ResultHandler handler, String startTime, String initialTime) {
        super(context, handler::onSelected, startTime, initialTime);
    }

    public interface ResultHandler {
        void onSelected(String selected);
    }
}
