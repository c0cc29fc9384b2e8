package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import no.nordicsemi.android.mesh.Provisioner;

/**
 * A provisioner row is the same item while its UUID is; its contents while name and address are.
 */
public class ProvisionerDiffCallback extends DiffUtil.ItemCallback<Provisioner> {
    @Override
    public boolean areItemsTheSame(@NonNull Provisioner oldItem, @NonNull Provisioner newItem) {
        return oldItem.getProvisionerUuid().equals(newItem.getProvisionerUuid());
    }

    @Override
    public boolean areContentsTheSame(@NonNull Provisioner oldItem, @NonNull Provisioner newItem) {
        return oldItem.getProvisionerName().equals(newItem.getProvisionerName())
                && java.util.Objects.equals(oldItem.getProvisionerAddress(), newItem.getProvisionerAddress());
    }
}
