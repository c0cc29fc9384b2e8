/*
 * Inflates one member tile and caches its child views, so an adapter can set name, status, level,
 * battery, progress and the action buttons without searching again. The constructor casts the
 * inflated root to FrameLayout and looks up every other field with plain findViewById. That leaves
 * a field null when the layout lacks its id, and no check is made.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.commlite.audio.R;

import no.nordicsemi.android.nrfmesh.useraddview.BatteryView;

/**
 * Binding for item_device, one member tile of the group controls grid.
 */
public final class ItemDeviceBinding {
    public final FrameLayout root;
    public final View statusBackground;
    public final TextView nameText;
    public final TextView statusText;
    public final ImageView typeIcon;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final TextView levelText;
    public final BatteryView batteryView;
    public final LinearLayout panelA;
    public final LinearLayout panelB;
    public final LinearLayout panelC;
    public final LinearLayout panelD;
    public final LinearLayout panelE;
    public final LinearLayout panelF;
    public final LinearLayout panelG;
    public final ProgressBar progressBar1;
    public final ProgressBar progressBar2;
    public final ImageView editButton;
    public final ImageView renameButton;
    public final ImageView settingsButton;
    public final ImageView deleteButton;
    public final ImageView selectButton;

    /**
     * Takes a plain View and casts it, so a layout whose root is not a FrameLayout fails here with
     * ClassCastException.
     */
    private ItemDeviceBinding(View view) {
        root = (FrameLayout) view;
        statusBackground = view.findViewById(R.id.status_background);
        nameText = view.findViewById(R.id.name_text);
        statusText = view.findViewById(R.id.status_text);
        typeIcon = view.findViewById(R.id.type_icon);
        iconTwo = view.findViewById(R.id.icon_two);
        iconThree = view.findViewById(R.id.icon_three);
        levelText = view.findViewById(R.id.level_text);
        batteryView = view.findViewById(R.id.battery_view);
        // Panels a to g and the two progress bars have neutral names; only their ids tie them to
        // parts of the layout.
        panelA = view.findViewById(R.id.panel_a);
        panelB = view.findViewById(R.id.panel_b);
        panelC = view.findViewById(R.id.panel_c);
        panelD = view.findViewById(R.id.panel_d);
        panelE = view.findViewById(R.id.panel_e);
        panelF = view.findViewById(R.id.panel_f);
        panelG = view.findViewById(R.id.panel_g);
        progressBar1 = view.findViewById(R.id.progress_bar1);
        progressBar2 = view.findViewById(R.id.progress_bar2);
        editButton = view.findViewById(R.id.edit_button);
        renameButton = view.findViewById(R.id.rename_button);
        settingsButton = view.findViewById(R.id.settings_button);
        deleteButton = view.findViewById(R.id.delete_button);
        selectButton = view.findViewById(R.id.select_button);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ItemDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for that
        // parent's type. The view is then added by hand only when asked, and that path needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.item_device, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ItemDeviceBinding(view);
    }
}
