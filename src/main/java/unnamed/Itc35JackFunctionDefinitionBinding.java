package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.commlite.audio.R;

/** Binding of R.layout.itc35_jack_function_definition: the older ITC_V2 3.5 mm jack screen. */
public final class Itc35JackFunctionDefinitionBinding {
    private final LinearLayout rootView;
    public final TextView enableButton;
    public final TextView disableButton;
    public final LinearLayout modelSpecificLayout;
    public final RelativeLayout hostRl;
    public final TextView hostText;
    public final RelativeLayout guest1Rl;
    public final TextView guest1Text;
    public final RelativeLayout guest2Rl;
    public final TextView guest2Text;
    public final RelativeLayout guest3Rl;
    public final TextView guest3Text;
    public final RelativeLayout guest4Rl;
    public final TextView guest4Text;
    public final RelativeLayout guest5Rl;
    public final TextView guest5Text;
    public final RelativeLayout guest6Rl;
    public final TextView guest6Text;
    public final RelativeLayout guest7Rl;
    public final TextView guest7Text;
    public final RelativeLayout guest8Rl;
    public final TextView guest8Text;
    public final ItcTitleBarBinding titleBar;

    private Itc35JackFunctionDefinitionBinding(LinearLayout root) {
        rootView = root;
        enableButton = root.findViewById(R.id.itc35_jack_function_definition_on);
        disableButton = root.findViewById(R.id.itc35_jack_function_definition_off);
        modelSpecificLayout = root.findViewById(R.id.itc35_jack_function_definition_members);
        hostRl = root.findViewById(R.id.itc35_jack_function_definition_host);
        hostText = root.findViewById(R.id.itc35_jack_function_definition_host_text);
        guest1Rl = root.findViewById(R.id.itc35_jack_function_definition_guest1);
        guest1Text = root.findViewById(R.id.itc35_jack_function_definition_guest1_text);
        guest2Rl = root.findViewById(R.id.itc35_jack_function_definition_guest2);
        guest2Text = root.findViewById(R.id.itc35_jack_function_definition_guest2_text);
        guest3Rl = root.findViewById(R.id.itc35_jack_function_definition_guest3);
        guest3Text = root.findViewById(R.id.itc35_jack_function_definition_guest3_text);
        guest4Rl = root.findViewById(R.id.itc35_jack_function_definition_guest4);
        guest4Text = root.findViewById(R.id.itc35_jack_function_definition_guest4_text);
        guest5Rl = root.findViewById(R.id.itc35_jack_function_definition_guest5);
        guest5Text = root.findViewById(R.id.itc35_jack_function_definition_guest5_text);
        guest6Rl = root.findViewById(R.id.itc35_jack_function_definition_guest6);
        guest6Text = root.findViewById(R.id.itc35_jack_function_definition_guest6_text);
        guest7Rl = root.findViewById(R.id.itc35_jack_function_definition_guest7);
        guest7Text = root.findViewById(R.id.itc35_jack_function_definition_guest7_text);
        guest8Rl = root.findViewById(R.id.itc35_jack_function_definition_guest8);
        guest8Text = root.findViewById(R.id.itc35_jack_function_definition_guest8_text);
        titleBar = ItcTitleBarBinding.bind(root.findViewById(R.id.itc_title_bar));
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Itc35JackFunctionDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Itc35JackFunctionDefinitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.itc35_jack_function_definition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Itc35JackFunctionDefinitionBinding bind(@NonNull View root) {
        return new Itc35JackFunctionDefinitionBinding((LinearLayout) root);
    }
}
