/*
 * Gives an upgrade screen typed access to its views. inflate builds activity_ota_update_itc_v2,
 * and the constructor looks up each view by id, while the nested TitleBar reads the back control
 * and title from inside the included title bar. The fields cover device name with a refresh
 * control, current and new version text, cancel and upgrade buttons, a progress area with success
 * and failure icons and a status text, and a footer button. Lookups use findViewById without
 * checks, so a view missing from the layout leaves its field null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.commlite.audio.R;

/** View binding of R.layout.activity_ota_update_itc_v2, the ITC_V2 firmware upgrade screen. */
public final class OtaUpdateItcV2Binding {
    /**
     * Private, unlike the other fields, and reached only through getRoot.
     */
    private final LinearLayout rootView;
    public final TitleBar titleBar;
    public final LinearLayout layoutDeviceInfo;
    public final TextView tvDeviceName;
    public final LinearLayout layoutRefresh;
    public final ImageView ivRefresh;
    public final LinearLayout layoutVersion;
    public final TextView tvCurrentVersion;
    public final LinearLayout layoutUpgrade;
    public final TextView tvUpgrade;
    public final LinearLayout layoutNewVersion;
    public final TextView tvNewVersion;
    public final TextView tvTargetVersion;
    public final TextView tvSubVersion;
    public final LinearLayout layoutUpgradeTips;
    public final LinearLayout layoutUpgradeAction;
    public final TextView btnCancel;
    public final TextView btnUpgrade;
    public final LinearLayout layoutProgress;
    public final ImageView ivUpdateSuccess;
    public final ImageView ivUpdateFail;
    public final ProgressBar progressBar;
    public final TextView tvStatus;
    public final LinearLayout layoutFooter;
    public final TextView btnFooter;

    /** The included title bar (R.layout.layout_itc_title_bar) under the names this screen calls. */
    public static final class TitleBar {
        /**
         * Looked up inside the title bar's own view, so these ids only have to be found within the
         * included layout.
         */
        public final LinearLayout btnBack;
        public final TextView tvTitle;

        TitleBar(View root) {
            btnBack = root.findViewById(R.id.back);
            tvTitle = root.findViewById(R.id.itc_title_text);
        }
    }

    private OtaUpdateItcV2Binding(LinearLayout root) {
        rootView = root;
        // Requires the layout to contain R.id.title_bar; if it is absent, TitleBar receives null
        // and its first lookup throws NullPointerException.
        titleBar = new TitleBar(root.findViewById(R.id.title_bar));
        layoutDeviceInfo = root.findViewById(R.id.layout_device_info);
        tvDeviceName = root.findViewById(R.id.tv_device_name);
        layoutRefresh = root.findViewById(R.id.layout_refresh);
        ivRefresh = root.findViewById(R.id.iv_refresh);
        layoutVersion = root.findViewById(R.id.layout_version);
        tvCurrentVersion = root.findViewById(R.id.tv_current_version);
        layoutUpgrade = root.findViewById(R.id.layout_upgrade);
        tvUpgrade = root.findViewById(R.id.tv_upgrade);
        layoutNewVersion = root.findViewById(R.id.layout_new_version);
        tvNewVersion = root.findViewById(R.id.tv_new_version);
        tvTargetVersion = root.findViewById(R.id.tv_target_version);
        tvSubVersion = root.findViewById(R.id.tv_sub_version);
        layoutUpgradeTips = root.findViewById(R.id.layout_upgrade_tips);
        layoutUpgradeAction = root.findViewById(R.id.layout_upgrade_action);
        btnCancel = root.findViewById(R.id.btn_cancel);
        btnUpgrade = root.findViewById(R.id.btn_upgrade);
        layoutProgress = root.findViewById(R.id.layout_progress);
        ivUpdateSuccess = root.findViewById(R.id.iv_update_success);
        ivUpdateFail = root.findViewById(R.id.iv_update_fail);
        progressBar = root.findViewById(R.id.progress_bar);
        tvStatus = root.findViewById(R.id.tv_status);
        layoutFooter = root.findViewById(R.id.layout_footer);
        btnFooter = root.findViewById(R.id.btn_footer);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OtaUpdateItcV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent nothing is attached, and the root's layout parameters are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OtaUpdateItcV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the next step attaches when asked,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_ota_update_itc_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's top-level view must be a LinearLayout or this cast throws
        // ClassCastException.
        return new OtaUpdateItcV2Binding((LinearLayout) root);
    }
}
