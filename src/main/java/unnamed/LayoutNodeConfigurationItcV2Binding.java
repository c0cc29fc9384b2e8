/*
 * Inflates or wraps the ITC_V2 node configuration layout. It keeps the host status, alias,
 * battery, time and PTT views, the gain controls, the two denoise texts, the guest RecyclerView
 * and the offline view as fields. The constructor finds each one once with plain findViewById, so
 * a field is null when the layout lacks that id, and no error is raised. bind does no more than
 * cast the root to LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import no.nordicsemi.android.nrfmesh.useraddview.BatteryView_horizonta;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.commlite.audio.R;

/** Binding of R.layout.layout_node_configuration_itc_v2: the ITC_V2 host panel and guest grid. */
public final class LayoutNodeConfigurationItcV2Binding {
    private final LinearLayout rootView;
    public final ImageView hostStatusImage;
    /**
     * nameAliasLeft is held as a plain View while nameAliasRight is an ImageView, so only the
     * right one offers image methods without a cast.
     */
    public final View nameAliasLeft;
    public final TextView nameAlias;
    public final ImageView nameAliasRight;
    public final BatteryView_horizonta hostBattery;
    public final TextView hostTime;
    public final ImageView pttStatus;
    public final SeekBar gainSeekBar;
    public final TextView gainText;
    public final TextView hostDenoise1;
    public final TextView hostDenoise2;
    public final RecyclerView guestList;
    public final View offlineView;

    private LayoutNodeConfigurationItcV2Binding(LinearLayout root) {
        rootView = root;
        hostStatusImage = root.findViewById(R.id.itcv2_host_status);
        nameAliasLeft = root.findViewById(R.id.name_alias_imgl);
        nameAlias = root.findViewById(R.id.name_alias);
        nameAliasRight = root.findViewById(R.id.name_alias_imgr);
        hostBattery = root.findViewById(R.id.itcv2_host_battery);
        hostTime = root.findViewById(R.id.itcv2_host_time);
        pttStatus = root.findViewById(R.id.itcv2_ptt_status);
        gainSeekBar = root.findViewById(R.id.itcv2_gain_seekbar);
        gainText = root.findViewById(R.id.itcv2_gain_text);
        hostDenoise1 = root.findViewById(R.id.itcv2_host_denoise1);
        hostDenoise2 = root.findViewById(R.id.itcv2_host_denoise2);
        guestList = root.findViewById(R.id.itcv2_guest_list);
        offlineView = root.findViewById(R.id.itcv2_offline);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNodeConfigurationItcV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNodeConfigurationItcV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent only for layout params. The root is attached by addView
        // when attachToParent is true, and parent must then not be null.
        View root = inflater.inflate(R.layout.layout_node_configuration_itc_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNodeConfigurationItcV2Binding bind(@NonNull View root) {
        // A root that is not a LinearLayout throws ClassCastException here, before any lookup.
        return new LayoutNodeConfigurationItcV2Binding((LinearLayout) root);
    }
}
