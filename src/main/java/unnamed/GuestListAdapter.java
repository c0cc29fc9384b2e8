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

import no.nordicsemi.android.nrfmesh.node.Itc35JackFunctionDefinitionActivity_V2_1;

/**
 * Host and guest rows of the ITC_V2 broadcast-button and 3.5 mm jack screens. Each online member
 * has two choices (0 and 1): on the broadcast-button screen whether the member's button broadcasts
 * (its active state), on the jack screen whether the jack is an input or an output (its record
 * mode). A click reports the member's position and the chosen value.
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

    private boolean isJack() {
        return listener instanceof Itc35JackFunctionDefinitionActivity_V2_1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_itc_function, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NodeItem item = items.get(position);
        boolean jack = isJack();
        int value = jack ? (item.isRecordMode() ? 1 : 0) : (item.isActive() ? 1 : 0);
        holder.name.setText(item.getName());
        holder.itemView.setVisibility(item.isOnline() ? View.VISIBLE : View.GONE);
        holder.off.setText(jack ? R.string.itc_input : R.string.itc_disable);
        holder.on.setText(jack ? R.string.itc_output : R.string.itc_enable);
        holder.off.setSelected(value == 0);
        holder.on.setSelected(value == 1);
        holder.off.setOnClickListener(v -> {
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
