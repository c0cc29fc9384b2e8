package no.nordicsemi.android.nrfmesh.useraddview;

import android.content.Context;

import java.util.List;

/**
 * The one-wheel picker of ItemSelectDialog under the name the BooMax settings screen calls.
 */
public class SelectOptionDialog extends ItemSelectDialog {

    public SelectOptionDialog(Context context, String title, List<String> items, int selectedIndex, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, title, items, selectedIndex, cancelable, canceledOnTouchOutside);
    }

    public interface OnSelectClickListener extends no.nordicsemi.android.nrfmesh.useraddview.OnSelectClickListener {
    }
}
