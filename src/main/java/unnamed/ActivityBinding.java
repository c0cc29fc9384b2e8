/*
 * Binding for the SD100 data-set screen, built from plain findViewById lookups on the inflated
 * root. Unlike a bind that checks its views, a missing id here leaves the matching field null
 * instead of throwing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.commlite.audio.R;

/** Binding of R.layout.activity_node_data_set_sd100, the SD100 data-set screen. */
public final class ActivityBinding {
    private final LinearLayout rootView;
    public final LinearLayout back;
    public final RelativeLayout nodeNameAliasLayout;
    public final TextView nodeNameText;
    public final TextView serialNumberText;
    public final RelativeLayout upgrade;
    public final RelativeLayout authenticationMessage;

    /**
     * The constructor is private, so inflate is the only way to get an instance, and every lookup
     * is made against the new root.
     */
    private ActivityBinding(LinearLayout root) {
        rootView = root;
        back = root.findViewById(R.id.back);
        nodeNameAliasLayout = root.findViewById(R.id.nodeNameAlias_rl);
        nodeNameText = root.findViewById(R.id.node_name_alias);
        serialNumberText = root.findViewById(R.id.serial_number);
        upgrade = root.findViewById(R.id.upgrade);
        authenticationMessage = root.findViewById(R.id.authentication_message);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent, and the cast assumes that its root is a
        // LinearLayout.
        View root = inflater.inflate(R.layout.activity_node_data_set_sd100, null, false);
        return new ActivityBinding((LinearLayout) root);
    }
}
