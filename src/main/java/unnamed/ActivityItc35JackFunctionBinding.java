/*
 * Inflates or wraps activity_itc35_jack_function and exposes its function list and included title
 * bar. It resolves the same two ids as the broadcast-button binding, but over a different layout.
 * Both inflate overloads end in bind, which wraps the root in the constructor.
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

/** Binding of R.layout.activity_itc35_jack_function: the ITC_V2 3.5 mm jack function list. */
public final class ActivityItc35JackFunctionBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;
    /**
     * Title bar binding, built from the view with id itc_title_bar.
     */
    public final ItcTitleBarBinding toolbar;

    private ActivityItc35JackFunctionBinding(LinearLayout root) {
        rootView = root;
        // Unchecked findViewById, so an absent id leaves this field null instead of failing.
        recyclerView = root.findViewById(R.id.itcv2_function_list);
        toolbar = ItcTitleBarBinding.bind(root.findViewById(R.id.itc_title_bar));
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityItc35JackFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityItc35JackFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done separately, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_itc35_jack_function, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityItc35JackFunctionBinding bind(@NonNull View root) {
        // The cast requires a LinearLayout root.
        return new ActivityItc35JackFunctionBinding((LinearLayout) root);
    }
}
