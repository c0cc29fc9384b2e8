package unnamed;

/**
 * The steps of adding a device, as the scanner screen shows them: the mesh library's provisioning
 * states (same names), then the configuration the app sends to the new node.
 */
public enum ProvisioningEvent {
    PROVISIONING_INVITE,
    PROVISIONING_CAPABILITIES,
    PROVISIONING_START,
    PROVISIONING_PUBLIC_KEY_SENT,
    PROVISIONING_PUBLIC_KEY_RECEIVED,
    PROVISIONING_AUTHENTICATION_STATIC_OOB_WAITING,
    PROVISIONING_AUTHENTICATION_OUTPUT_OOB_WAITING,
    PROVISIONING_AUTHENTICATION_INPUT_OOB_WAITING,
    PROVISIONING_AUTHENTICATION_INPUT_ENTERED,
    PROVISIONING_INPUT_COMPLETE,
    PROVISIONING_CONFIRMATION_SENT,
    PROVISIONING_CONFIRMATION_RECEIVED,
    PROVISIONING_RANDOM_SENT,
    PROVISIONING_RANDOM_RECEIVED,
    PROVISIONING_DATA_SENT,
    PROVISIONING_COMPLETE,
    PROVISIONING_FAILED,
    COMPOSITION_DATA_GET_SENT,
    COMPOSITION_DATA_STATUS_RECEIVED,
    SENDING_DEFAULT_TTL_GET,
    DEFAULT_TTL_STATUS_RECEIVED,
    SENDING_NETWORK_TRANSMIT_SET,
    NETWORK_TRANSMIT_STATUS_RECEIVED,
    SENDING_APP_KEY_ADD,
    APP_KEY_STATUS_RECEIVED,
    SENDING_BLOCK_ACKNOWLEDGEMENT,
    BLOCK_ACKNOWLEDGEMENT_RECEIVED,
    PROVISIONER_UNASSIGNED;

    /** The step of a mesh library provisioning state number, or null for a number it does not have. */
    public static ProvisioningEvent fromState(final int state) {
        for (final no.nordicsemi.android.mesh.provisionerstates.ProvisioningState.States s
                : no.nordicsemi.android.mesh.provisionerstates.ProvisioningState.States.values()) {
            if (s.getState() == state) {
                try {
                    return valueOf(s.name());
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
