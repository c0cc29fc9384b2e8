package unnamed;

/**
 * Provisioning reset dialog; its host drops the provisioning in progress and the stale node.
 */
public class ResetDialogFragment extends BaseDialogFragment {

    public interface ResetListener {
        void onResetProvisioning();

        void deleteNodeByAddress(final int address);
    }
}
