/*
 * Shows one row per member with an off button and an on button, and reports which one was tapped.
 * valueOf, offLabel and onLabel are protected hooks that decide the selected button and the two
 * labels, so a subclass can reuse the row and click wiring for a different choice. The listener
 * gets the row position and the value 0 or 1, not a new member state.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Host and guest rows of the ITC_V2 broadcast-button screen. Each online member has two choices
 * (0 and 1): whether the member's button broadcasts (its active state). A click reports the
 * member's position and the chosen value. JackFunctionListAdapter shows the 3.5 mm jack choice.
 */
public class GuestListAdapter extends RecyclerView.Adapter<GuestListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, int value);
    }

    public final Context context;
    public OnItemClickListener listener;
    public List<NodeItem> items;

    public GuestListAdapter(Context context, OnItemClickListener listener, List<NodeItem> items) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateItems(List<NodeItem> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    /** The member's current choice. */
    protected int valueOf(NodeItem item) {
        // Maps active to 1 and inactive to 0, matching the values the two buttons report.
        return item.isActive() ? 1 : 0;
    }

    protected int offLabel() {
        return R.string.itc_disable;
    }

    protected int onLabel() {
        return R.string.itc_enable;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_itc_function, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NodeItem item = items.get(position);
        int value = valueOf(item);
        holder.name.setText(item.getName());
        // Offline rows are hidden but still counted, so positions stay those of the full list.
        holder.itemView.setVisibility(item.isOnline() ? View.VISIBLE : View.GONE);
        holder.off.setText(offLabel());
        holder.on.setText(onLabel());
        // A value other than 0 or 1 leaves both buttons unselected.
        holder.off.setSelected(value == 0);
        holder.on.setSelected(value == 1);
        holder.off.setOnClickListener(v -> {
            // The position is read at tap time, so it follows the row if the list has changed
            // since binding.
            if (listener != null) listener.onItemClick(holder.getAdapterPosition(), 0);
        });
        holder.on.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(holder.getAdapterPosition(), 1);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView off;
        final TextView on;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.itc_function_name);
            off = view.findViewById(R.id.itc_function_off);
            on = view.findViewById(R.id.itc_function_on);
        }
    }
}
