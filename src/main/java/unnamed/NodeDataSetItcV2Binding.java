/*
 * Wraps the node_data_set_itc_v2 layout, whose root must be a LinearLayout, and exposes its rows,
 * switch and texts as public fields filled once in the constructor. Both inflate overloads lead
 * into bind, which only casts and constructs, so no view is checked for presence here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.commlite.audio.R;

/** Binding of R.layout.node_data_set_itc_v2: the ITC_V2 data-set screen. */
public final class NodeDataSetItcV2Binding {
    /**
     * Private, unlike the other fields; reach it through getRoot.
     */
    private final LinearLayout rootView;
    public final RelativeLayout FnFunctionRl;
    public final RelativeLayout jack35mmRl;
    public final RelativeLayout globalSettingRl;
    public final RelativeLayout aiDenoiseRl;
    public final ImageView switchView;
    public final RelativeLayout pttRl;
    public final TextView strengthModeText;
    public final RelativeLayout promptSoundRl;
    public final TextView languageText;
    public final RelativeLayout allSettingsRl;
    public final TextView titleText;
    public final ItcTitleBarBinding toolbar;

    /**
     * Each lookup uses findViewById with no null check, so an ID absent from the tree leaves its
     * field null instead of failing here. Only the toolbar view is handed on, to
     * ItcTitleBarBinding.bind.
     */
    private NodeDataSetItcV2Binding(LinearLayout root) {
        rootView = root;
        FnFunctionRl = root.findViewById(R.id.Fn_function_rl);
        jack35mmRl = root.findViewById(R.id.jack_35mm_rl);
        globalSettingRl = root.findViewById(R.id.global_setting_rl);
        aiDenoiseRl = root.findViewById(R.id.itcv2_denoise_rl);
        switchView = root.findViewById(R.id.itcv2_denoise_switch);
        pttRl = root.findViewById(R.id.itcv2_ptt_rl);
        strengthModeText = root.findViewById(R.id.itcv2_strength_text);
        promptSoundRl = root.findViewById(R.id.itcv2_prompt_rl);
        languageText = root.findViewById(R.id.itcv2_language_text);
        allSettingsRl = root.findViewById(R.id.allSettings_rl);
        titleText = root.findViewById(R.id.itcv2_dataset_title);
        toolbar = ItcTitleBarBinding.bind(root.findViewById(R.id.itcv2_toolbar));
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NodeDataSetItcV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NodeDataSetItcV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the parent only lends layout parameters. Attaching
        // happens on the next line, which throws NullPointerException if attachToParent is true
        // and parent is null.
        View root = inflater.inflate(R.layout.node_data_set_itc_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NodeDataSetItcV2Binding bind(@NonNull View root) {
        return new NodeDataSetItcV2Binding((LinearLayout) root);
    }
}
