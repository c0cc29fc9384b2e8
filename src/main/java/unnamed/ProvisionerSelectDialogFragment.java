package unnamed;

/**
 * Provisioner choice dialog; its host picks the provisioner and gives out unicast addresses.
 */
public class ProvisionerSelectDialogFragment extends BaseDialogFragment {

    public interface ProvisionerSelectListener {
        void onProvisionerSelected(final int provisionerIndex);

        int nextAvailableAddress(final int elementCount);

        boolean assignUnicastAddress(final int address);
    }
}
