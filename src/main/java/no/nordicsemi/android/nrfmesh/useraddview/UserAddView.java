package no.nordicsemi.android.nrfmesh.useraddview;

import android.content.Context;

/**
 * The date and time wheels under the names the VM40 configuration screen calls.
 */
public class UserAddView extends DateTimePickerDialog {

    public UserAddView(Context context, OnTimeListener listener, String startTime, String initialTime) {
        super(context, listener::onTimeSelected, startTime, initialTime);
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public interface OnTimeListener {
        void onTimeSelected(String time);
    }
}
