/*
 * Shows a list of MeshNodeItem rows. On each bind it subscribes the row's time text and progress
 * bar to PlayTimer LiveData channels chosen from the item's name and id. Each holder records the
 * LiveData/observer pairs it registered, so the next bind of that recycled holder removes them
 * before adding new ones. Clicks on the selection image report the item's id and displayed name to
 * an optional listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds MeshNodeItem rows into ItemWorkbenchNodeBinding views and feeds live time and progress from
 * PlayTimer channels keyed by item id. The list passed in is kept by reference, not copied.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    /**
     * The constructor replaces this default with the caller's list, and getItemCount reads its
     * size with no null check.
     */
    public List<MeshNodeItem> items = new ArrayList<>();

    /**
     * Every observer is registered against this owner, so LiveData drops them once the owner is
     * destroyed.
     */
    public LifecycleOwner lifecycleOwner;

    public AudioViewModel viewModel;

    /**
     * Null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    public OnItemClickListener onItemClickListener;

    // Constructor
    public ItemAdapter(LifecycleOwner lifecycleOwner, List<MeshNodeItem> items, AudioViewModel viewModel) {
        this.lifecycleOwner = lifecycleOwner;
        this.items = items;
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public ItemAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row view itself.
        ItemWorkbenchNodeBinding binding = ItemWorkbenchNodeBinding.inflate(inflater, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemAdapter.ItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void bindItem(ItemViewHolder holder, int position) {

        if (items == null || items.size() <= 0) return;

        MeshNodeItem item = items.get(position);

        // Runs before the null-item return, so a recycled holder never keeps the previous item's
        // subscriptions.
        clearObservers(holder);

        if (item == null) return;

        holder.nameText.setText(item.getName());
        holder.selectionIndicator.setSelected(item.isSelected());

        // Time values arrive in units of four before formatting
        if (item.getName().contains("TX1")) {

            // Branch order matters: a name containing both TX1 and another marker uses the TX1
            // channels. getName must be non-null for these contains checks. Keys join a prefix
            // with the id, so id 7 gives Tx1Time7, and a posted 15 is formatted as 60. Unboxing
            // throws if a channel posts null.
            track(holder, PlayTimer.getInstance().getPlayState("Tx1Time" + item.getId(), Integer.class),
                    o -> holder.binding.timeText.setText(MeshUtils.formatMinutesHoursShort((Integer) o * 4)));

            track(holder, PlayTimer.getInstance().getPlayState("Tx1Progress" + item.getId(), Integer.class),
                    o -> holder.binding.progressBar.setProgress((Integer) o));

        } else if (item.getName().contains("TX2")) {

            track(holder, PlayTimer.getInstance().getPlayState("Tx2Time" + item.getId(), Integer.class),
                    o -> holder.binding.timeText.setText(MeshUtils.formatMinutesHoursShort((Integer) o * 4)));

            track(holder, PlayTimer.getInstance().getPlayState("Tx2Progress" + item.getId(), Integer.class),
                    o -> holder.binding.progressBar.setProgress((Integer) o));

        } else if (item.getName().contains("WM400 TX") || item.getName().contains("WM500 TX")) {

            // WM400 TX and WM500 TX names share the TxTime and TxProgress keys.
            track(holder, PlayTimer.getInstance().getPlayState("TxTime" + item.getId(), Integer.class),
                    o -> holder.binding.timeText.setText(MeshUtils.formatMinutesHoursShort((Integer) o * 4)));

            track(holder, PlayTimer.getInstance().getPlayState("TxProgress" + item.getId(), Integer.class),
                    o -> holder.binding.progressBar.setProgress((Integer) o));

        }
    }

    /**
     * Appends data and observer at the same index of the holder's two lists; clearObservers relies
     * on that pairing.
     */
    private void track(ItemViewHolder holder, LiveData data, Observer observer) {
        data.observe(lifecycleOwner, observer);
        holder.sources.add(data);
        holder.observers.add(observer);
    }

    /**
     * Removes each observer from the exact LiveData it was added to, then empties both lists.
     * Without this, rebinding would stack observers that keep writing other items' values into
     * these views.
     */
    private void clearObservers(ItemViewHolder holder) {
        for (int i = 0; i < holder.sources.size(); i++) {
            holder.sources.get(i).removeObserver(holder.observers.get(i));
        }
        holder.sources.clear();
        holder.observers.clear();
    }

    public interface OnItemClickListener {
        public void onItemClick(int id, String text);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        // UI components - keep as references
        public View rootView;
        public TextView nameText;
        public ImageView iconImage;
        public ImageView selectionIndicator;

        public TextView detailText;
        public LinearLayout actionsContainer;

        public ItemWorkbenchNodeBinding binding;

        /**
         * Parallel lists that track keeps at equal length and clearObservers empties.
         */
        private final List<LiveData> sources = new ArrayList<>();
        private final List<Observer> observers = new ArrayList<>();

        // Constructor for view binding
        public ItemViewHolder(@NonNull ItemWorkbenchNodeBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // Get references to views
            rootView = binding.rootLayout;
            nameText = binding.nameText;
            iconImage = binding.iconImage;
            selectionIndicator = binding.selectImage;
            // Same view the time observers write to.
            detailText = binding.timeText;
            actionsContainer = binding.actionLayout;

            // Only the selection image gets a click listener; the rest of the row has none here.
            selectionIndicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleItemClick(binding, view);
                }
            });

        }


        public final void handleItemClick(ItemWorkbenchNodeBinding binding, View view) {
            // The NO_POSITION check skips clicks on a row that is being removed or is not yet laid
            // out. The text sent is what nameText shows, which bindItem set from item.getName.
            if (onItemClickListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION)
                onItemClickListener.onItemClick(items.get(getBindingAdapterPosition()).getId(), binding.nameText.getText().toString());
        }
    }
}
