/*
 * Base type for transport control messages; each subclass reports its kind through getState, an
 * enum pairing each kind with a fixed integer code.
 */
package no.nordicsemi.android.mesh.control;

public abstract class TransportControlMessage {

    private static final String TAG = TransportControlMessage.class.getSimpleName();

    public abstract TransportControlMessageState getState();

    public enum TransportControlMessageState {
        LOWER_TRANSPORT_BLOCK_ACKNOWLEDGEMENT(0),
        LOWER_TRANSPORT_HEARTBEAT_MESSAGE(10);

        /**
         * Integer code set by each constant: 0 for block acknowledgement, 10 for heartbeat.
         */
        private int state;

        TransportControlMessageState(final int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

    }
}
