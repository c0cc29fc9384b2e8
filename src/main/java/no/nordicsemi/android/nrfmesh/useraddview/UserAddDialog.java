package no.nordicsemi.android.nrfmesh.useraddview;

import android.content.Context;

/**
 * Date and time picker of the receiver screen: TimeSelector under the receiver's names; with
 * editing off the picker only shows the times.
 */
public class UserAddDialog {
    public interface Listener {
        void onResult(String newName);
    }

    public final TimeSelector selector;
    public boolean editable = true;

    public UserAddDialog(Context context, Listener listener, String startTime, String endTime) {
        selector = new TimeSelector(context, selected -> {
            if (editable) listener.onResult(selected);
        }, startTime, endTime);
    }

    public void setMode(int mode) {
        selector.setMode(mode);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void show() {
        selector.show();
    }
}
