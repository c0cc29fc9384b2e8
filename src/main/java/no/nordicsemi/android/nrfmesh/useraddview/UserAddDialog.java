package no.nordicsemi.android.nrfmesh.useraddview;

import android.content.Context;

/**
 * The date and time wheels under the names the WM500 RX configuration screen calls.
 */
public class UserAddDialog extends DateTimePickerDialog {
    public UserAddDialog(Context context, Listener listener, String startTime, String initialTime) {
        super(context, listener::onResult, startTime, initialTime);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public interface Listener {
        void onResult(String time);
    }
}
