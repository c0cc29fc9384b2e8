/*
 * Inflates or wraps activity_node_data_set_wm500_tx and resolves a back button plus seven settings
 * rows: audio input, wireless, record, time code, system settings, bt and all settings. Both
 * inflate overloads end in bind. bind looks up the eight views in that order and builds the
 * binding only when all exist. Otherwise it throws naming the first absent id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;

/**
 * View binding for layout activity_node_data_set_wm500_tx.
 */
public final class ActivityNodeDataSetWm500TxBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout back;
    /**
     * Each of these rows is a RelativeLayout container only; this binding exposes no value text
     * for any of them.
     */
    public final RelativeLayout audioInput;
    public final RelativeLayout wireless;
    public final RelativeLayout record;
    public final RelativeLayout timeCode;
    public final RelativeLayout systemSettings;
    public final RelativeLayout bt;
    public final RelativeLayout allSettingsRl;

    private ActivityNodeDataSetWm500TxBinding(ConstraintLayout rootView, LinearLayout back, RelativeLayout audioInput, RelativeLayout wireless, RelativeLayout record, RelativeLayout timeCode, RelativeLayout systemSettings, RelativeLayout bt, RelativeLayout allSettingsRl) {
        this.rootView = rootView;
        this.back = back;
        this.audioInput = audioInput;
        this.wireless = wireless;
        this.record = record;
        this.timeCode = timeCode;
        this.systemSettings = systemSettings;
        this.bt = bt;
        this.allSettingsRl = allSettingsRl;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityNodeDataSetWm500TxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNodeDataSetWm500TxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent applies its layout params without attaching. The following
        // addView needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_node_data_set_wm500_tx, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityNodeDataSetWm500TxBinding bind(View rootView) {
        int id = 0;
        // id is assigned before each search, so a break leaves it on the failing view. For
        // example, if back, audio_input and wireless are found but record is not, the message
        // names record.
        missingId:
        {
            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) break missingId;
            id = R.id.audio_input;
            RelativeLayout audioInput = ViewBindings.findChildViewById(rootView, id);
            if (audioInput == null) break missingId;
            id = R.id.wireless;
            RelativeLayout wireless = ViewBindings.findChildViewById(rootView, id);
            if (wireless == null) break missingId;
            id = R.id.record;
            RelativeLayout record = ViewBindings.findChildViewById(rootView, id);
            if (record == null) break missingId;
            // The time code row's id is written Time_Code, with capitals, so it must be referred
            // to exactly that way.
            id = R.id.Time_Code;
            RelativeLayout timeCode = ViewBindings.findChildViewById(rootView, id);
            if (timeCode == null) break missingId;
            id = R.id.system_settings;
            RelativeLayout systemSettings = ViewBindings.findChildViewById(rootView, id);
            if (systemSettings == null) break missingId;
            // Row with id bt. It is looked up like the other rows and must exist for bind to
            // succeed.
            id = R.id.bt;
            RelativeLayout bt = ViewBindings.findChildViewById(rootView, id);
            if (bt == null) break missingId;
            id = R.id.allSettings_rl;
            RelativeLayout allSettingsRl = ViewBindings.findChildViewById(rootView, id);
            if (allSettingsRl == null) break missingId;
            // The root is cast to ConstraintLayout, so a different root type throws
            // ClassCastException.
            return new ActivityNodeDataSetWm500TxBinding((ConstraintLayout) rootView, back, audioInput, wireless, record, timeCode, systemSettings, bt, allSettingsRl);
        }
        // getResourceName turns the failing numeric id into a readable resource name for the
        // exception text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
