/*
 * Shows application keys in a RecyclerView, each row giving the key's name, its value as uppercase
 * hex and a checkbox. updateKeys sorts the supplied keys and submits them to the AsyncListDiffer,
 * then rebuilds selectedKeys from the key indexes the node reports as added. bindKey reads the
 * row's key from the differ's current list and sets the checkbox from selectedKeys and the shared
 * enabled flag. A checkbox click passes the key at the holder's row to the registered listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.NodeKey;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.utils.MeshParserUtils;

public class AppKeyAdapter extends RecyclerView.Adapter<AppKeyAdapter.KeyViewHolder> {

    /**
     * Item count, binding and click lookups all read getCurrentList(), which changes only once a
     * submitted list has been diffed and applied.
     */
    public final AsyncListDiffer<ApplicationKey> differ = new AsyncListDiffer<>(this, new ApplicationKeyDiffCallback());
    /**
     * Rebuilt on every updateKeys call and read by bindKey through contains, so a row's checkbox
     * follows this list each time it is bound.
     */
    public final List<ApplicationKey> selectedKeys = new ArrayList<>();

    /**
     * While this is null, clicks are not reported and the extra toggle in onItemClick is skipped.
     */
    public OnKeyClickListener listener;
    public boolean enabled = true;

    /**
     * keys is copied and sorted inside updateKeys, so the caller's list is never reordered.
     */
    public AppKeyAdapter(final LifecycleHolder lifecycle,
                         final List<ApplicationKey> keys,
                         final LiveData<ProvisionedMeshNode> nodeLiveData) {
        // Refresh the keys whenever the node changes
        nodeLiveData.g(lifecycle, given -> updateKeys(keys, given));
    }

    @Override
    public KeyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final KeyItemBinding binding = KeyItemBinding.inflate(inflater, parent, false);
        return new KeyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final KeyViewHolder holder, final int position) {
        bindKey(holder, position);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public long getItemId(int position) {
        // The ID is simply the row position, so a key that moves to another row gets a different
        // ID.
        return position;
    }

    /**
     * The new flag is applied in bindKey, so a row only shows it once it is bound again.
     */
    public void setItemsEnabled(final boolean enabled) {
        this.enabled = enabled;
        m(0, differ.getCurrentList().size());
    }

    public interface OnKeyClickListener {

        void onKeyClick(final ApplicationKey meshModel);
    }

    public final class KeyViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final TextView hexView;
        public final CheckBox checkBox;

        public KeyViewHolder(final KeyItemBinding binding) {
            super(binding.getRoot());
            binding.icon.setImageDrawable(DrawableLoader.getDrawable(itemView.getContext(), R.drawable.ic_vpn_key_24dp));
            nameView = binding.keyName;
            hexView = binding.keyValue;
            checkBox = binding.checkBox;
            checkBox.setOnClickListener(KeyViewHolder.this::onItemClick);
        }

        public final void onItemClick(final View view) {
            if (listener != null) {
                // A CompoundButton toggles itself before calling its click listener, so this
                // toggle brings the box back to its previous state before the listener runs.
                checkBox.setChecked(!checkBox.isChecked());
                final ApplicationKey key = differ.getCurrentList().get(j());
                listener.onKeyClick(key);
            }
        }
    }

    /**
     * Example: keys with indexes 0, 1 and 2 and a node that reports added indexes 2 and 0 leave
     * selectedKeys holding the keys with indexes 2 and 0, which are then sorted.
     */
    public final void updateKeys(final List<ApplicationKey> keys,
                                 final ProvisionedMeshNode node) {
        // Sort application keys
        final List<ApplicationKey> sortedKeys = new ArrayList<>(keys);
        Collections.sort(sortedKeys, KeyComparators.applicationKeyComparator);

        // Update the displayed keys
        differ.submitList(sortedKeys);

        // Update selected keys
        selectedKeys.clear();
        final List<NodeKey> nodeKeys = node.getAddedAppKeys();
        // A key is added once for each node entry with its index, so a repeated index in the
        // node's list adds that key twice.
        for (final NodeKey nodeKey : nodeKeys) {
            for (final ApplicationKey key : sortedKeys) {
                if (nodeKey.getIndex() == key.getKeyIndex()) {
                    selectedKeys.add(key);
                }
            }
        }
        // The outer loop follows the node's order, so the result is sorted again with the same
        // comparator as the displayed list.
        Collections.sort(selectedKeys, KeyComparators.applicationKeyComparator);
    }

    public void bindKey(final AppKeyAdapter.KeyViewHolder holder, final int position) {
        final ApplicationKey key = differ.getCurrentList().get(position);
        holder.nameView.setText(key.getName());
        final String hexValue = MeshParserUtils.bytesToHex(key.getKey(), false);
        holder.hexView.setText(hexValue.toUpperCase());
        // The checked state is set on every bind, so a recycled row never keeps the previous key's
        // state.
        holder.checkBox.setChecked(selectedKeys.contains(key));
        holder.checkBox.setEnabled(enabled);
    }

    public void setOnItemClickListener(final OnKeyClickListener listener) {
        this.listener = listener;
    }
}
