/*
 * RecyclerView adapter listing the mesh network's provisioners, each row with a name, a unicast
 * address and a checkbox. The constructor subscribes to the network repository, and each emission
 * copies the provisioner list into an AsyncListDiffer, which drives getItemCount and binding.
 * Checked state is kept in a set of provisioner UUIDs owned by the adapter. Changes that alter
 * that set are forwarded to an optional OnItemCheckedChangedListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.AsyncListDiffer;

import com.commlite.audio.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import no.nordicsemi.android.mesh.Provisioner;
import no.nordicsemi.android.mesh.utils.MeshAddress;

public class ProvisionerAdapter extends RecyclerView.Adapter<ProvisionerAdapter.ProvisionerViewHolder> {

    /**
     * Holds the list currently shown; every position lookup here reads differ.getCurrentList(), so
     * positions match the last diffed list.
     */
    public final AsyncListDiffer<Provisioner> differ = new AsyncListDiffer<>(this, new ProvisionerDiffCallback());

    public OnItemCheckedChangedListener onItemCheckedChangedListener;
    /**
     * Keyed by UUID, not by position, so ticks survive updates that reorder or remove rows and are
     * restored when a recycled holder is rebound.
     */
    private final Set<String> checkedProvisionerUuids = new HashSet<>();

    public ProvisionerAdapter(final LifecycleOwner host,final NetworkRepository networkRepository) {
        // Observation is tied to the host's lifecycle; the emitted value is ignored and the
        // provisioners are read from the repository passed in.
        networkRepository.observe(host, networkRepository1 -> updateProvisioners(networkRepository,networkRepository1));
    }

    private void updateProvisioners(NetworkRepository networkRepository,NetworkRepository networkRepository1){

        // A fresh ArrayList is submitted each time, because AsyncListDiffer ignores a submission
        // of the list instance it already holds, which would hide in-place changes.
        final ArrayList<Provisioner> provisioners = new ArrayList<>(networkRepository.getMeshNetwork().getProvisioners());
        differ.submitList(provisioners);
    }

    public void bindProvisioner(@NonNull final ProvisionerViewHolder holder, final int position) {
        final Provisioner provisioner = differ.getCurrentList().get(position);
        holder.nameText.setText(provisioner.getProvisionerName());
        final Context context = holder.nameText.getContext();
        // A provisioner without an assigned address shows the unassigned text inside the same
        // unicast_address format.
        if (provisioner.getProvisionerAddress() == null) {
            holder.addressText.setText(context.getString(R.string.unicast_address, holder.nameText.getContext().getString(R.string.address_unassigned)));
        } else {
            holder.addressText.setText(context.getString(R.string.unicast_address, MeshAddress.formatAddress(provisioner.getProvisionerAddress(),true)));
        }
        // setChecked runs on every bind so that a recycled holder does not keep the previous row's
        // tick.
        holder.checkBox.setChecked(checkedProvisionerUuids.contains(provisioner.getProvisionerUuid()));
    }

    @NonNull
    @Override
    public ProvisionerViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new ProvisionerViewHolder(ProvisionerItemBinding.inflateWithParent(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final ProvisionerViewHolder holder, final int position) {
        bindProvisioner(holder,position);
    }

    public final class ProvisionerViewHolder extends RecyclerView.ViewHolder {

        public View root;
        public ImageView icon;
        public TextView nameText;
        public TextView addressText;
        public MaterialCheckBox checkBox;

        public ProvisionerViewHolder(@NonNull final ProvisionerItemBinding binding) {
            super(binding.getRoot());
            this.root = binding.root;
            this.icon = binding.icon;
            this.nameText = binding.nameText;
            this.addressText = binding.addressText;
            this.checkBox = binding.checkBox;

            final ColorHelper colorHelper = new ColorHelper(itemView.getContext());
            final int color = colorHelper.blend(colorHelper.getBaseColor(), 3.5f);

            root.setBackgroundColor(color);
            icon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_account_key));
            checkBox.setOnCheckedChangeListener((compoundButton, b) -> onProvisionerCheckedChanged(compoundButton,b));
        }

        private void onProvisionerCheckedChanged(CompoundButton button, boolean isChecked) {
            // getAdapterPosition is NO_POSITION while the holder is removed or its position is
            // pending, and indexing the list with it would fail.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                final Provisioner provisioner = differ.getCurrentList().get(getAdapterPosition());
                // A bind restoring the stored tick changes nothing, so it is not reported.
                final boolean changed = isChecked ? checkedProvisionerUuids.add(provisioner.getProvisionerUuid()) : checkedProvisionerUuids.remove(provisioner.getProvisionerUuid());
                // Only an add or remove that actually altered the set is forwarded, and only when
                // a listener has been set.
                if (changed && onItemCheckedChangedListener != null) {
                    onItemCheckedChangedListener.onCheckedChanged(provisioner, isChecked);
                }
            }
        }
    }

    public void setOnItemCheckedChangedListener(OnItemCheckedChangedListener listener) {
        this.onItemCheckedChangedListener = listener;
    }

    /**
     * Interface for listening to provisioner item checked state changes.
     */
    public interface OnItemCheckedChangedListener {
        void onCheckedChanged(Provisioner provisioner, boolean isChecked);
    }
}
