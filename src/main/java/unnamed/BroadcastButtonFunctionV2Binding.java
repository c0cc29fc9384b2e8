/*
 * Holds direct references to the views of the broadcast-button layout: an enable and a disable
 * control, a members area with one host slot and eight guest slots, and the included title bar.
 * Each slot is a container plus its label. inflate creates the view tree and passes it to bind,
 * which calls the constructor. Each view is looked up once there, so the screen reads fields
 * instead of searching the tree.
 */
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

/** Binding of R.layout.broadcast_button_function_v2: the older ITC_V2 broadcast-button screen. */
public final class BroadcastButtonFunctionV2Binding {
    private final LinearLayout rootView;
    public final TextView enableButton;
    public final TextView disableButton;
    public final LinearLayout modelLayout;
    public final RelativeLayout hostRl;
    public final TextView hostTv;
    public final RelativeLayout guest1Rl;
    public final TextView guest1Tv;
    public final RelativeLayout guest2Rl;
    public final TextView guest2Tv;
    public final RelativeLayout guest3Rl;
    public final TextView guest3Tv;
    public final RelativeLayout guest4Rl;
    public final TextView guest4Tv;
    public final RelativeLayout guest5Rl;
    public final TextView guest5Tv;
    public final RelativeLayout guest6Rl;
    public final TextView guest6Tv;
    public final RelativeLayout guest7Rl;
    public final TextView guest7Tv;
    public final RelativeLayout guest8Rl;
    public final TextView guest8Tv;
    /**
     * Has its own binding over the included title bar layout, bound from the view with id
     * itc_title_bar.
     */
    public final ItcTitleBarBinding titleBar;

    private BroadcastButtonFunctionV2Binding(LinearLayout root) {
        rootView = root;
        // Each field keeps what findViewById returns for its id; no presence check is made here.
        enableButton = root.findViewById(R.id.broadcast_button_function_v2_on);
        disableButton = root.findViewById(R.id.broadcast_button_function_v2_off);
        modelLayout = root.findViewById(R.id.broadcast_button_function_v2_members);
        hostRl = root.findViewById(R.id.broadcast_button_function_v2_host);
        hostTv = root.findViewById(R.id.broadcast_button_function_v2_host_text);
        guest1Rl = root.findViewById(R.id.broadcast_button_function_v2_guest1);
        guest1Tv = root.findViewById(R.id.broadcast_button_function_v2_guest1_text);
        guest2Rl = root.findViewById(R.id.broadcast_button_function_v2_guest2);
        guest2Tv = root.findViewById(R.id.broadcast_button_function_v2_guest2_text);
        guest3Rl = root.findViewById(R.id.broadcast_button_function_v2_guest3);
        guest3Tv = root.findViewById(R.id.broadcast_button_function_v2_guest3_text);
        guest4Rl = root.findViewById(R.id.broadcast_button_function_v2_guest4);
        guest4Tv = root.findViewById(R.id.broadcast_button_function_v2_guest4_text);
        guest5Rl = root.findViewById(R.id.broadcast_button_function_v2_guest5);
        guest5Tv = root.findViewById(R.id.broadcast_button_function_v2_guest5_text);
        guest6Rl = root.findViewById(R.id.broadcast_button_function_v2_guest6);
        guest6Tv = root.findViewById(R.id.broadcast_button_function_v2_guest6_text);
        guest7Rl = root.findViewById(R.id.broadcast_button_function_v2_guest7);
        guest7Tv = root.findViewById(R.id.broadcast_button_function_v2_guest7_text);
        guest8Rl = root.findViewById(R.id.broadcast_button_function_v2_guest8);
        guest8Tv = root.findViewById(R.id.broadcast_button_function_v2_guest8_text);
        titleBar = ItcTitleBarBinding.bind(root.findViewById(R.id.itc_title_bar));
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BroadcastButtonFunctionV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the root gets no layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BroadcastButtonFunctionV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and added afterwards only when asked, so the returned
        // view is the layout's own root. A given parent still supplies layout parameters, whereas
        // passing true to inflate would return the parent instead.
        View root = inflater.inflate(R.layout.broadcast_button_function_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BroadcastButtonFunctionV2Binding bind(@NonNull View root) {
        // The root must be the layout's LinearLayout; other view types fail the cast.
        return new BroadcastButtonFunctionV2Binding((LinearLayout) root);
    }
}
