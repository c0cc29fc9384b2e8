/*
 * Inflates or wraps activity_node_data_set_boo_max and resolves twenty views. These are the back
 * button, a node alias row with its text, an offline tip, and several setting rows, each paired
 * with the TextView that shows its value. Both inflate overloads end in bind. bind checks the
 * views one by one in a fixed order and builds the binding only when all are found. Otherwise it
 * throws naming the first absent id, and the views after it are never looked up.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;

/** View binding of R.layout.activity_node_data_set_boo_max. */
public final class ActivityNodeDataSetBooMaxBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout back;
    /**
     * Text of the node alias row; its container row is nodeNameAliasRl.
     */
    @NonNull
    public final TextView nodeNameAlias;
    @NonNull
    public final RelativeLayout nodeNameAliasRl;
    @NonNull
    public final TextView txOfflineTip;
    /**
     * Row container with id voise_out_rl. Its value text is voiceOutValue, from id
     * voice_out_value.
     */
    @NonNull
    public final RelativeLayout voiseOutRl;
    @NonNull
    public final TextView voiceOutValue;
    /**
     * Row for rxGain_rl. The row and its value text rxGainValue are separate views with separate
     * ids.
     */
    @NonNull
    public final RelativeLayout rxGainRl;
    @NonNull
    public final TextView rxGainValue;
    @NonNull
    public final RelativeLayout monitorGainRl;
    @NonNull
    public final TextView monitorGainValue;
    @NonNull
    public final RelativeLayout eqRl;
    @NonNull
    public final TextView eqValue;
    @NonNull
    public final RelativeLayout wfRl;
    @NonNull
    public final TextView wfValue;
    /**
     * The date row carries two value views, dateValue and timeValue, rather than one.
     */
    @NonNull
    public final RelativeLayout date;
    @NonNull
    public final TextView dateValue;
    @NonNull
    public final TextView timeValue;
    /**
     * These last three rows have no value TextView in this binding, so only the row containers are
     * exposed.
     */
    @NonNull
    public final RelativeLayout speakerTypeRl;
    @NonNull
    public final RelativeLayout txSettingsRl;
    @NonNull
    public final RelativeLayout allSettingsRl;

    /**
     * Private, so instances come only from bind, after all twenty views have been found. The
     * arguments are positional, so their order must match the assignments below.
     */
    private ActivityNodeDataSetBooMaxBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout back, @NonNull TextView nodeNameAlias, @NonNull RelativeLayout nodeNameAliasRl, @NonNull TextView txOfflineTip, @NonNull RelativeLayout voiseOutRl, @NonNull TextView voiceOutValue, @NonNull RelativeLayout rxGainRl, @NonNull TextView rxGainValue, @NonNull RelativeLayout monitorGainRl, @NonNull TextView monitorGainValue, @NonNull RelativeLayout eqRl, @NonNull TextView eqValue, @NonNull RelativeLayout wfRl, @NonNull TextView wfValue, @NonNull RelativeLayout date, @NonNull TextView dateValue, @NonNull TextView timeValue, @NonNull RelativeLayout speakerTypeRl, @NonNull RelativeLayout txSettingsRl, @NonNull RelativeLayout allSettingsRl) {
        this.rootView = rootView;
        this.back = back;
        this.nodeNameAlias = nodeNameAlias;
        this.nodeNameAliasRl = nodeNameAliasRl;
        this.txOfflineTip = txOfflineTip;
        this.voiseOutRl = voiseOutRl;
        this.voiceOutValue = voiceOutValue;
        this.rxGainRl = rxGainRl;
        this.rxGainValue = rxGainValue;
        this.monitorGainRl = monitorGainRl;
        this.monitorGainValue = monitorGainValue;
        this.eqRl = eqRl;
        this.eqValue = eqValue;
        this.wfRl = wfRl;
        this.wfValue = wfValue;
        this.date = date;
        this.dateValue = dateValue;
        this.timeValue = timeValue;
        this.speakerTypeRl = speakerTypeRl;
        this.txSettingsRl = txSettingsRl;
        this.allSettingsRl = allSettingsRl;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNodeDataSetBooMaxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNodeDataSetBooMaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params and not attached. attachToParent true then
        // requires a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.activity_node_data_set_boo_max, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNodeDataSetBooMaxBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its id first, so a break leaves id on the view that failed. For
        // example, if eq_value is absent, the ten lookups before eq_rl and eq_rl itself pass, the
        // twelfth lookup fails, and the message names eq_value.
        missingId:
        {
            id = R.id.back;
            // ViewBindings.findChildViewById searches the root's descendants and returns null when
            // nothing matches, which each check below turns into a break.
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.node_name_alias;
            TextView nodeNameAlias = ViewBindings.findChildViewById(rootView, id);
            if (nodeNameAlias == null) {
                break missingId;
            }
            id = R.id.nodeNameAlias_rl;
            RelativeLayout nodeNameAliasRl = ViewBindings.findChildViewById(rootView, id);
            if (nodeNameAliasRl == null) {
                break missingId;
            }
            id = R.id.tx_offline_tip;
            TextView txOfflineTip = ViewBindings.findChildViewById(rootView, id);
            if (txOfflineTip == null) {
                break missingId;
            }
            id = R.id.voise_out_rl;
            RelativeLayout voiseOutRl = ViewBindings.findChildViewById(rootView, id);
            if (voiseOutRl == null) {
                break missingId;
            }
            id = R.id.voice_out_value;
            TextView voiceOutValue = ViewBindings.findChildViewById(rootView, id);
            if (voiceOutValue == null) {
                break missingId;
            }
            // The row and value ids mix naming styles (rxGain_rl with rx_gain_value), so each must
            // be spelt as it is in the layout.
            id = R.id.rxGain_rl;
            RelativeLayout rxGainRl = ViewBindings.findChildViewById(rootView, id);
            if (rxGainRl == null) {
                break missingId;
            }
            id = R.id.rx_gain_value;
            TextView rxGainValue = ViewBindings.findChildViewById(rootView, id);
            if (rxGainValue == null) {
                break missingId;
            }
            id = R.id.monitor_gain_rl;
            RelativeLayout monitorGainRl = ViewBindings.findChildViewById(rootView, id);
            if (monitorGainRl == null) {
                break missingId;
            }
            id = R.id.monitor_gain_value;
            TextView monitorGainValue = ViewBindings.findChildViewById(rootView, id);
            if (monitorGainValue == null) {
                break missingId;
            }
            id = R.id.eq_rl;
            RelativeLayout eqRl = ViewBindings.findChildViewById(rootView, id);
            if (eqRl == null) {
                break missingId;
            }
            id = R.id.eq_value;
            TextView eqValue = ViewBindings.findChildViewById(rootView, id);
            if (eqValue == null) {
                break missingId;
            }
            id = R.id.wf_rl;
            RelativeLayout wfRl = ViewBindings.findChildViewById(rootView, id);
            if (wfRl == null) {
                break missingId;
            }
            id = R.id.wf_value;
            TextView wfValue = ViewBindings.findChildViewById(rootView, id);
            if (wfValue == null) {
                break missingId;
            }
            // The date row and its two value views are checked separately. If date_value is found
            // but time_value is not, the message names time_value.
            id = R.id.date;
            RelativeLayout date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }
            id = R.id.date_value;
            TextView dateValue = ViewBindings.findChildViewById(rootView, id);
            if (dateValue == null) {
                break missingId;
            }
            id = R.id.time_value;
            TextView timeValue = ViewBindings.findChildViewById(rootView, id);
            if (timeValue == null) {
                break missingId;
            }
            id = R.id.speaker_type_rl;
            RelativeLayout speakerTypeRl = ViewBindings.findChildViewById(rootView, id);
            if (speakerTypeRl == null) {
                break missingId;
            }
            id = R.id.txSettings_rl;
            RelativeLayout txSettingsRl = ViewBindings.findChildViewById(rootView, id);
            if (txSettingsRl == null) {
                break missingId;
            }
            id = R.id.allSettings_rl;
            RelativeLayout allSettingsRl = ViewBindings.findChildViewById(rootView, id);
            if (allSettingsRl == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a root of any other type throws
            // ClassCastException.
            return new ActivityNodeDataSetBooMaxBinding((ConstraintLayout) rootView, back, nodeNameAlias, nodeNameAliasRl, txOfflineTip, voiseOutRl, voiceOutValue, rxGainRl, rxGainValue, monitorGainRl, monitorGainValue, eqRl, eqValue, wfRl, wfValue, date, dateValue, timeValue, speakerTypeRl, txSettingsRl, allSettingsRl);
        }
        // getResourceName converts the stored id into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
