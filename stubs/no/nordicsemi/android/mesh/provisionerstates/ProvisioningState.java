/*
 * Only the step enum is kept: the library's abstract class also declares the methods each
 * provisioning step implements to send and parse its PDU.
 */
package no.nordicsemi.android.mesh.provisionerstates;

/**
 * Stand-in for the mesh library's ProvisioningState: the steps of a provisioning run as reported to
 * MeshProvisioningStatusCallbacks. getState() gives each step's fixed code (the order below, from 0).
 */
public abstract class ProvisioningState {

    public enum States {
        PROVISIONING_INVITE(0),
        PROVISIONING_CAPABILITIES(1),
        PROVISIONING_START(2),
        PROVISIONING_PUBLIC_KEY_SENT(3),
        PROVISIONING_PUBLIC_KEY_RECEIVED(4),
        PROVISIONING_AUTHENTICATION_STATIC_OOB_WAITING(5),
        PROVISIONING_AUTHENTICATION_OUTPUT_OOB_WAITING(6),
        PROVISIONING_AUTHENTICATION_INPUT_OOB_WAITING(7),
        PROVISIONING_AUTHENTICATION_INPUT_ENTERED(8),
        PROVISIONING_INPUT_COMPLETE(9),
        PROVISIONING_CONFIRMATION_SENT(10),
        PROVISIONING_CONFIRMATION_RECEIVED(11),
        PROVISIONING_RANDOM_SENT(12),
        PROVISIONING_RANDOM_RECEIVED(13),
        PROVISIONING_DATA_SENT(14),
        PROVISIONING_COMPLETE(15),
        PROVISIONING_FAILED(16);

        private final int state;

        States(final int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        public static States fromStatusCode(final int code) {
            for (States s : values()) if (s.state == code) return s;
            throw new IllegalArgumentException("Unknown provisioning state " + code);
        }
    }
}
