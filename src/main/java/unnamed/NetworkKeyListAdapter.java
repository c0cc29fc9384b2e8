/*
 * Shows the mesh network's network keys in a RecyclerView, one row per key with its name, its hex
 * key and a check box. The constructor subscribes to the repository, and each post replaces the
 * whole key list and redraws every row. Checks are kept as key indexes rather than row positions,
 * so a refreshed list keeps them, and nothing here ever clears the set. A check change by the user
 * updates that set first and then calls the listener, if one is set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import no.nordicsemi.android.mesh.NetworkKey;
import no.nordicsemi.android.mesh.utils.MeshParserUtils;

/**
 * The network keys of the export screen, one checkable row each; a check change is reported to
 * the NetworkKeyCheckListener.
 */
public class NetworkKeyListAdapter extends RecyclerView.Adapter<NetworkKeyListAdapter.ViewHolder> {
    /**
     * Refilled from the repository on each post; row positions index into it, both when a row is
     * bound and when a check box changes.
     */
    public final List<NetworkKey> networkKeys = new ArrayList<>();
    public NetworkKeyCheckListener listener;
    private final Set<Integer> checkedKeyIndexes = new HashSet<>();

    public NetworkKeyListAdapter(final LifecycleOwner owner, final NetworkRepository networkRepository) {
        networkRepository.observe(owner, network -> {
            networkKeys.clear();
            networkKeys.addAll(networkRepository.getMeshNetwork().getNetKeys());
            notifyDataSetChanged();
        });
    }

    public void setOnItemCheckedChangedListener(final NetworkKeyCheckListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new ViewHolder(NetworkKeyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final NetworkKey key = networkKeys.get(position);
        holder.binding.nameText.setText(key.getName());
        holder.binding.keyText.setText(MeshParserUtils.bytesToHex(key.getKey(), false));
        // setChecked fires the holder's check listener, but the box is set to what the set already
        // holds, so the equality test there returns early and binding never reports a change.
        holder.binding.checkBox.setChecked(checkedKeyIndexes.contains(key.getKeyIndex()));
    }

    @Override
    public int getItemCount() {
        return networkKeys.size();
    }

    public interface NetworkKeyCheckListener {
        void onNetworkKeyChecked(NetworkKey networkKey, boolean isChecked);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final NetworkKeyItemBinding binding;

        ViewHolder(final NetworkKeyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.checkBox.setOnCheckedChangeListener((button, isChecked) -> {
                final int position = getAdapterPosition();
                // A holder that is being removed or is not yet laid out has no adapter position,
                // so its check changes are ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                final NetworkKey key = networkKeys.get(position);
                // Drops events that would not change the set; e.g. rebinding the key with index 3
                // while 3 is checked gives true == true and returns.
                if (isChecked == checkedKeyIndexes.contains(key.getKeyIndex())) {
                    return;
                }
                if (isChecked) {
                    checkedKeyIndexes.add(key.getKeyIndex());
                } else {
                    checkedKeyIndexes.remove(key.getKeyIndex());
                }
                if (listener != null) {
                    listener.onNetworkKeyChecked(key, isChecked);
                }
            });
        }
    }
}
