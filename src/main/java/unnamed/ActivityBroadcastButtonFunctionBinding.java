/*
 * Inflates or wraps the activity_broadcast_button_function layout and exposes its function list
 * and included title bar as fields. Both inflate overloads end in bind, which casts the root and
 * resolves the views once in the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.commlite.audio.R;

/** Binding of R.layout.activity_broadcast_button_function: the ITC_V2 broadcast-button function list. */
public final class ActivityBroadcastButtonFunctionBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final ItcTitleBarBinding titleBar;

    private ActivityBroadcastButtonFunctionBinding(LinearLayout root) {
        rootView = root;
        // Plain findViewById with no check, so if the layout lacks this id the field is left null
        // rather than an exception being thrown.
        recyclerView = root.findViewById(R.id.itcv2_function_list);
        titleBar = ItcTitleBarBinding.bind(root.findViewById(R.id.itc_title_bar));
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBroadcastButtonFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBroadcastButtonFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent supply layout params.
        // Attaching happens below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_broadcast_button_function, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBroadcastButtonFunctionBinding bind(@NonNull View root) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ActivityBroadcastButtonFunctionBinding((LinearLayout) root);
    }
}
