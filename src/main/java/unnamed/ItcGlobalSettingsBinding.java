/*
 * Holds direct references to the views of the ITC_V2 global settings layout. inflate creates the
 * view tree, bind wraps an existing root, and the private constructor looks up each child once by
 * id so callers read fields instead of searching. The fields are filled with plain findViewById,
 * so a field is null when the layout lacks that id, and no error is raised.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.commlite.audio.R;

/** Binding of R.layout.itc_global_settings: the ITC_V2 global settings. */
public final class ItcGlobalSettingsBinding {
    private final LinearLayout rootView;
    public final SeekBar microphoneGainBar;
    public final TextView microphoneGainText;
    public final ImageView aiDenoiseSwitch;
    public final ImageView globalPttSwitch;
    public final ImageView promptSoundSwitch;
    public final ItcTitleBarBinding titleBar;

    private ItcGlobalSettingsBinding(LinearLayout root) {
        rootView = root;
        microphoneGainBar = root.findViewById(R.id.itcv2_mic_gain_bar);
        microphoneGainText = root.findViewById(R.id.itcv2_mic_gain_text);
        aiDenoiseSwitch = root.findViewById(R.id.itcv2_g_denoise);
        globalPttSwitch = root.findViewById(R.id.itcv2_g_ptt);
        promptSoundSwitch = root.findViewById(R.id.itcv2_g_prompt);
        // The nested binding looks up views inside the title bar, so the layout must contain
        // itc_title_bar or binding fails.
        titleBar = ItcTitleBarBinding.bind(root.findViewById(R.id.itc_title_bar));
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItcGlobalSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItcGlobalSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params for that parent.
        // When attachToParent is true, parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.itc_global_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItcGlobalSettingsBinding bind(@NonNull View root) {
        return new ItcGlobalSettingsBinding((LinearLayout) root);
    }
}
