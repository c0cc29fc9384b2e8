/*
 * Renders GroupItem rows and works out each group's members at bind time. It scans the view
 * model's current node list for nodes whose scene equals the group address. The edit controls
 * follow the static GroupsFragment.editMode flag, read only when a row is bound. Clicks inside the
 * ViewHolder look up the row's group from its current adapter position. They pass its name and
 * address to the listener, with a member list computed afresh for open and delete. A touch-down on
 * the drag handle reports the position to the callback.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.nrfmesh.GroupsFragment;

/**
 * The scene groups list: each row shows a group's colour tag, name and member nodes (nodes whose
 * scene is the group address). In edit mode the rows offer rename, colour, delete and a drag
 * handle; otherwise a tap opens the group.
 */
public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.ViewHolder> {

    /**
     * Each position argument is the holder's adapter position at the time of the click.
     */
    public interface Listener {
        void onItemClick(String name, int groupAddress, List<MeshNodeItem> list, int position);

        void onRenameClick(String name, int groupAddress, int position);

        void onDeleteClick(String name, int groupAddress, List<MeshNodeItem> list, int position);

        void onTagColorClick(int groupAddress, String groupName, int position);
    }

    /**
     * Called on touch-down of a visible drag handle; the host starts the drag from the given
     * position.
     */
    public interface Callback {
        void onDragStart(int position);
    }

    public final Context context;
    public final AudioViewModel viewModel;
    /**
     * The constructor and setGroups store the caller's list reference itself, so the caller's
     * changes to that list show at the next notify.
     */
    public List<GroupItem> groups = new ArrayList<>();
    public Listener listener;
    public Callback callback;

    public GroupListAdapter(Context context, AudioViewModel viewModel, List<GroupItem> groups) {
        this.context = context;
        this.viewModel = viewModel;
        this.groups = groups;
    }

    public void setOnItemClickListener(Listener listener) {
        this.listener = listener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setGroups(List<GroupItem> groups) {
        // Swaps in a new list and redraws every row; a null list shows no rows.
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * The nodes whose scene is the given group address.
     */
    public final List<MeshNodeItem> membersOf(int groupAddress) {
        final List<MeshNodeItem> members = new ArrayList<>();
        // LiveData.getValue is null before the first value is set; members are then empty.
        final List<ProvisionedMeshNode> nodes = viewModel.getNodes().getValue();
        if (nodes != null) {
            for (ProvisionedMeshNode node : nodes) {
                if (node.getNodeScene() == groupAddress) {
                    // Only address and name come from the node; the other three arguments are
                    // fixed as false, false and 0.
                    members.add(new MeshNodeItem(node.getUnicastAddress(), node.getNodeName(), false, false, 0));
                }
            }
        }
        return members;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.group_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GroupItem item = groups.get(position);
        // Scans every node for each bound row, so the cost grows with rows times nodes.
        final List<MeshNodeItem> members = membersOf(item.getAddress());
        holder.nameText.setText(item.getName());
        holder.colorTag.setBackgroundColor(item.getColor());
        final StringBuilder names = new StringBuilder();
        for (MeshNodeItem member : members) {
            if (names.length() > 0) {
                names.append(", ");
            }
            // For example, members A and B show "A, B"; with no members, the group_no_members
            // string is shown.
            names.append(member.getName());
        }
        holder.membersText.setText(names.length() > 0 ? names.toString() : context.getString(R.string.group_no_members));
        // Read only at bind time: after changing editMode, the rows must be rebound, for example
        // by notifyDataSetChanged, for the controls to show or hide.
        final int editVisibility = GroupsFragment.editMode ? View.VISIBLE : View.GONE;
        holder.renameButton.setVisibility(editVisibility);
        holder.colorButton.setVisibility(editVisibility);
        holder.deleteButton.setVisibility(editVisibility);
        holder.dragHandle.setVisibility(editVisibility);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return groups == null ? 0 : groups.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final View colorTag;
        public final TextView nameText;
        public final TextView membersText;
        public final View renameButton;
        public final View colorButton;
        public final View deleteButton;
        public final View dragHandle;

        @SuppressLint("ClickableViewAccessibility")
        ViewHolder(View view) {
            super(view);
            colorTag = view.findViewById(R.id.group_color);
            nameText = view.findViewById(R.id.group_name);
            membersText = view.findViewById(R.id.group_members);
            renameButton = view.findViewById(R.id.group_rename);
            colorButton = view.findViewById(R.id.group_tag_color);
            deleteButton = view.findViewById(R.id.group_delete);
            dragHandle = view.findViewById(R.id.group_drag);
            // The listeners are set once per holder and resolve the group at click time through
            // current(), so they stay correct after the holder is recycled onto another row.
            view.setOnClickListener(v -> {
                final GroupItem item = current();
                if (item != null && listener != null) {
                    // The member list is recomputed here, so it reflects the nodes at click time
                    // rather than at bind time.
                    listener.onItemClick(item.getName(), item.getAddress(), membersOf(item.getAddress()), getAdapterPosition());
                }
            });
            renameButton.setOnClickListener(v -> {
                final GroupItem item = current();
                if (item != null && listener != null) {
                    listener.onRenameClick(item.getName(), item.getAddress(), getAdapterPosition());
                }
            });
            colorButton.setOnClickListener(v -> {
                final GroupItem item = current();
                if (item != null && listener != null) {
                    listener.onTagColorClick(item.getAddress(), item.getName(), getAdapterPosition());
                }
            });
            deleteButton.setOnClickListener(v -> {
                final GroupItem item = current();
                if (item != null && listener != null) {
                    listener.onDeleteClick(item.getName(), item.getAddress(), membersOf(item.getAddress()), getAdapterPosition());
                }
            });
            dragHandle.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN && callback != null) {
                    callback.onDragStart(getAdapterPosition());
                }
                // Returning false leaves the touch unconsumed, so it still goes on to the view's
                // other touch handling.
                return false;
            });
        }

        private GroupItem current() {
            final int position = getAdapterPosition();
            // The position is NO_POSITION while the holder has no adapter position, for example
            // just after its row was removed; returning null then avoids calling groups.get(-1).
            return position == RecyclerView.NO_POSITION ? null : groups.get(position);
        }
    }
}
