/*
 * Inflates or wraps activity_node_configuration_itc_v2 and resolves back, node name, node address,
 * settings, a one-click image button and the included content layout. Both inflate overloads end
 * in bind. bind casts the root to LinearLayout, and the constructor looks up every view with plain
 * findViewById.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.commlite.audio.R;

/** Binding of R.layout.activity_node_configuration_itc_v2: the ITC_V2 configuration screen. */
public final class ActivityNodeConfigurationItcV2Binding {
    private final LinearLayout rootView;
    public final LinearLayout backButton;
    public final TextView nodeNameText;
    public final TextView unicastAddressText;
    public final LinearLayout settingsButton;
    public final ImageView oneClickButton;
    public final LayoutNodeConfigurationItcV2Binding content;

    /**
     * The lookups here are unchecked, so a layout without one of these ids leaves the matching
     * field null rather than throwing.
     */
    private ActivityNodeConfigurationItcV2Binding(LinearLayout root) {
        rootView = root;
        backButton = root.findViewById(R.id.itcv2_back);
        nodeNameText = root.findViewById(R.id.itcv2_node_name);
        unicastAddressText = root.findViewById(R.id.itcv2_node_address);
        settingsButton = root.findViewById(R.id.itcv2_settings);
        oneClickButton = root.findViewById(R.id.itcv2_one_click);
        // The content view is passed straight to LayoutNodeConfigurationItcV2Binding.bind, which
        // wraps the itcv2_content container.
        content = LayoutNodeConfigurationItcV2Binding.bind(root.findViewById(R.id.itcv2_content));
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNodeConfigurationItcV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNodeConfigurationItcV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching. attachToParent true then needs a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.activity_node_configuration_itc_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNodeConfigurationItcV2Binding bind(@NonNull View root) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new ActivityNodeConfigurationItcV2Binding((LinearLayout) root);
    }
}
