/*
 * Wraps the inflated group-controls screen, exposing its coordinator root, toolbar and two lists
 * as fields filled once at construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for activity_set_group_controls: the group's member grid and the unassigned node grid.
 */
public final class ActivitySetGroupControlsBinding {
    public final CoordinatorLayout coordinator;
    public final MaterialToolbar toolbar;
    public final RecyclerView groupNodeList;
    public final RecyclerView unassignedNodeList;

    /**
     * Lookups use findViewById without checks, so an id absent from the layout leaves that field
     * null instead of failing; the root must be a CoordinatorLayout or the cast throws.
     */
    private ActivitySetGroupControlsBinding(View root) {
        coordinator = (CoordinatorLayout) root;
        toolbar = root.findViewById(R.id.toolbar);
        groupNodeList = root.findViewById(R.id.group_node_list);
        unassignedNodeList = root.findViewById(R.id.unassigned_node_list);
    }

    public CoordinatorLayout getRoot() {
        return coordinator;
    }

    public static ActivitySetGroupControlsBinding inflate(LayoutInflater inflater) {
        // Always inflated without a parent, so the root gets no container layout params and
        // placing it is left to the caller.
        return new ActivitySetGroupControlsBinding(inflater.inflate(R.layout.activity_set_group_controls, null, false));
    }
}
