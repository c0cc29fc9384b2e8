/*
 * Holds views that the screen has already found and passes in. Nothing is looked up or checked
 * here, so each field is exactly the argument given, null included.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of R.layout.activity_node_all_set_v2 that the VM40_V2 settings screen keeps; the screen looks
 * them up itself and hands them over in this order.
 */
public final class NodeAllSetBinding {
    public final ConstraintLayout rootView;
    /**
     * The fields are public and final, so callers read the views directly and cannot replace them
     * after construction.
     */
    public final ConstraintLayout btUpgradeLayout;
    public final ConstraintLayout certificationLayout;
    public final ConstraintLayout formatStorageLayout;
    public final ImageView phoneSpeakerSwitch;
    public final ConstraintLayout versionLayout;
    public final ConstraintLayout brightnessLayout;
    public final ImageView brightnessEndImg;
    public final ConstraintLayout dateTimeLayout;
    public final TextView high;
    public final TextView low;
    public final TextView medium;
    public final TextView brightnessValue;
    public final LinearLayout brightnessControl;
    public final TextView dateValue;
    public final TextView timeValue;
    /**
     * Binding of the included top bar, built by the caller and stored as given.
     */
    public final TopBarBinding topView;

    /**
     * The arguments are positional and many share a type, so swapping two ConstraintLayouts or two
     * TextViews (for example high and low) still compiles but wires the wrong views. Keep the
     * caller's argument order the same as the order of the parameters.
     */
    public NodeAllSetBinding(ConstraintLayout rootView, ConstraintLayout btUpgradeLayout, ConstraintLayout certificationLayout,
                             ConstraintLayout formatStorageLayout, ImageView phoneSpeakerSwitch, ConstraintLayout versionLayout,
                             ConstraintLayout brightnessLayout, ImageView brightnessEndImg, ConstraintLayout dateTimeLayout,
                             TextView high, TextView low, TextView medium, TextView brightnessValue,
                             LinearLayout brightnessControl, TextView dateValue, TextView timeValue, TopBarBinding topView) {
        this.rootView = rootView;
        this.btUpgradeLayout = btUpgradeLayout;
        this.certificationLayout = certificationLayout;
        this.formatStorageLayout = formatStorageLayout;
        this.phoneSpeakerSwitch = phoneSpeakerSwitch;
        this.versionLayout = versionLayout;
        this.brightnessLayout = brightnessLayout;
        this.brightnessEndImg = brightnessEndImg;
        this.dateTimeLayout = dateTimeLayout;
        this.high = high;
        this.low = low;
        this.medium = medium;
        this.brightnessValue = brightnessValue;
        this.brightnessControl = brightnessControl;
        this.dateValue = dateValue;
        this.timeValue = timeValue;
        this.topView = topView;
    }
}
