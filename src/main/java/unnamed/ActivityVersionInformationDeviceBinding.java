/*
 * Wraps the inflated device version screen, giving typed references to the back control, the
 * serial number text and three parallel groups (rx, tx1, tx2), each made of a container plus a
 * version text and a revision text. inflate builds the tree and delegates to bind, which can also
 * wrap an existing view. bind resolves the eleven children in a fixed order and throws, naming the
 * first missing resource, so a returned binding never carries a null field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;

/**
 * View binding for layout activity_version_information_device.
 */
public final class ActivityVersionInformationDeviceBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout backButton;
    public final TextView serialNumberText;
    /**
     * Each of the rx, tx1 and tx2 groups pairs a LinearLayout container with two TextViews,
     * version then revision, in this field order.
     */
    public final LinearLayout rxLayout;
    public final TextView rxVersionText;
    public final TextView rxRevisionText;
    public final LinearLayout tx1Layout;
    public final TextView tx1VersionText;
    public final TextView tx1RevisionText;
    public final LinearLayout tx2Layout;
    public final TextView tx2VersionText;
    public final TextView tx2RevisionText;

    private ActivityVersionInformationDeviceBinding(ConstraintLayout rootView, LinearLayout backButton, TextView serialNumberText, LinearLayout rxLayout, TextView rxVersionText, TextView rxRevisionText, LinearLayout tx1Layout, TextView tx1VersionText, TextView tx1RevisionText, LinearLayout tx2Layout, TextView tx2VersionText, TextView tx2RevisionText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.serialNumberText = serialNumberText;
        this.rxLayout = rxLayout;
        this.rxVersionText = rxVersionText;
        this.rxRevisionText = rxRevisionText;
        this.tx1Layout = tx1Layout;
        this.tx1VersionText = tx1VersionText;
        this.tx1RevisionText = tx1RevisionText;
        this.tx2Layout = tx2Layout;
        this.tx2VersionText = tx2VersionText;
        this.tx2RevisionText = tx2RevisionText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityVersionInformationDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent is passed with attach false so the inflater can derive layout params; the explicit
     * addView follows, and attachToParent true with a null parent fails there.
     */
    public static ActivityVersionInformationDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_version_information_device, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityVersionInformationDeviceBinding bind(View rootView) {
        // The initial 0 is overwritten before any lookup; each step sets id first so the throw
        // names the view that failed.
        int id = 0;
        missingId:
        {
            id = R.id.back;
            LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) break missingId;
            id = R.id.serial_number_text;
            TextView serialNumberText = ViewBindings.findChildViewById(rootView, id);
            if (serialNumberText == null) break missingId;
            // Lookups proceed rx, then tx1, then tx2, container before texts; if rx_version_text
            // is absent while back, serial_number_text and rx_version_layout exist, the block is
            // left there and the message ends with rx_version_text's full resource name.
            id = R.id.rx_version_layout;
            LinearLayout rxLayout = ViewBindings.findChildViewById(rootView, id);
            if (rxLayout == null) break missingId;
            id = R.id.rx_version_text;
            TextView rxVersionText = ViewBindings.findChildViewById(rootView, id);
            if (rxVersionText == null) break missingId;
            id = R.id.rx_revision_text;
            TextView rxRevisionText = ViewBindings.findChildViewById(rootView, id);
            if (rxRevisionText == null) break missingId;
            id = R.id.tx1_version_layout;
            LinearLayout tx1Layout = ViewBindings.findChildViewById(rootView, id);
            if (tx1Layout == null) break missingId;
            id = R.id.tx1_version_text;
            TextView tx1VersionText = ViewBindings.findChildViewById(rootView, id);
            if (tx1VersionText == null) break missingId;
            id = R.id.tx1_revision_text;
            TextView tx1RevisionText = ViewBindings.findChildViewById(rootView, id);
            if (tx1RevisionText == null) break missingId;
            id = R.id.tx2_version_layout;
            LinearLayout tx2Layout = ViewBindings.findChildViewById(rootView, id);
            if (tx2Layout == null) break missingId;
            id = R.id.tx2_version_text;
            TextView tx2VersionText = ViewBindings.findChildViewById(rootView, id);
            if (tx2VersionText == null) break missingId;
            id = R.id.tx2_revision_text;
            TextView tx2RevisionText = ViewBindings.findChildViewById(rootView, id);
            if (tx2RevisionText == null) break missingId;
            // The cast comes only after every child is found, so a root of another type still
            // reports a missing id first if one is absent, and otherwise throws
            // ClassCastException.
            return new ActivityVersionInformationDeviceBinding((ConstraintLayout) rootView, backButton, serialNumberText, rxLayout, rxVersionText, rxRevisionText, tx1Layout, tx1VersionText, tx1RevisionText, tx2Layout, tx2VersionText, tx2RevisionText);
        }
        // getResourceName turns the int id into its package:type/entry form for the message; the
        // exception type is NullPointerException although nothing was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
