/*
 * Inflates the SD100 preset-list layout and keeps its back, edit, add and list views. The
 * constructor fetches them with findViewById and no null checks, so any missing ID leaves that
 * field null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

/** Binding of R.layout.activity_node_data_set_sd100_presuppose, the SD100 preset list. */
public final class NodeDataSetSd100PresupposeBinding {
    private final LinearLayout rootView;
    public final LinearLayout backButton;
    public final TextView modeButton;
    public final TextView addButton;
    public final RecyclerView recyclerView;

    private NodeDataSetSd100PresupposeBinding(LinearLayout root) {
        rootView = root;
        backButton = root.findViewById(R.id.back);
        modeButton = root.findViewById(R.id.sd100_preset_edit);
        addButton = root.findViewById(R.id.sd100_preset_add);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NodeDataSetSd100PresupposeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and never attached, so the caller must add getRoot to a
        // hierarchy itself. A root that is not a LinearLayout throws ClassCastException.
        View root = inflater.inflate(R.layout.activity_node_data_set_sd100_presuppose, null, false);
        return new NodeDataSetSd100PresupposeBinding((LinearLayout) root);
    }
}
