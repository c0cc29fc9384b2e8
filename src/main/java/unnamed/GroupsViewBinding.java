/*
 * Wraps the views of groups_view. The layout is inflated without a parent, and the list, the add
 * button and the empty-state view are found by ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

/**
 * Binding for groups_view: the group list, its empty-state layout and the add button.
 */
public final class GroupsViewBinding {
    public final FrameLayout rootView;
    public final EmptyLayoutBinding emptyLayout;
    public final View fabAdd;
    public final RecyclerView recyclerView;

    private GroupsViewBinding(View root) {
        rootView = (FrameLayout) root;
        // The empty_layout view is wrapped, so callers reach that view only through its getRoot.
        emptyLayout = new EmptyLayoutBinding(root.findViewById(R.id.empty_layout));
        fabAdd = root.findViewById(R.id.fab_add);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static GroupsViewBinding inflate(LayoutInflater inflater) {
        // Nothing attaches the root here; it comes back detached.
        return new GroupsViewBinding(inflater.inflate(R.layout.groups_view, null, false));
    }

    public static final class EmptyLayoutBinding {
        public final View rootView;

        EmptyLayoutBinding(View rootView) {
            this.rootView = rootView;
        }

        public View getRoot() {
            return rootView;
        }
    }
}
