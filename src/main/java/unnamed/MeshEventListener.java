package unnamed;

import no.nordicsemi.android.mesh.transport.MeshMessage;

/**
 * Implementations receive incoming and outgoing messages, plus a timeout that carries no message.
 */
public interface MeshEventListener {
    /**
     * Callback reporting a received mesh message.
     *
     * @param meshMessage received message
     */
    default void onMessageReceived(final MeshMessage meshMessage) {}

    /**
     * Callback reporting a sent mesh message.
     *
     * @param meshMessage mesh message that was sent.
     */
    void onMessageSent(final MeshMessage meshMessage);

    /**
     * Callback for a timeout.
     */
    default void onTimeout() {}

    /**
     * Callback for a status text; returns whether it was handled.
     */
    boolean handleStatus(String message);
}
