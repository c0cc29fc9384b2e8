package no.nordicsemi.android.mesh;

import no.nordicsemi.android.mesh.transport.ControlMessage;
import no.nordicsemi.android.mesh.transport.MeshMessage;

/** Stand-in for the mesh library's MeshStatusCallbacks: messages sent and received. */
public interface MeshStatusCallbacks {
    void onTransactionFailed(int dst, boolean hasIncompleteTimerExpired);

    /** An access message whose opcode the library does not know; accessPayload is opcode plus parameters. */
    void onUnknownPduReceived(int src, byte[] accessPayload);

    void onBlockAcknowledgementProcessed(int dst, ControlMessage message);

    void onBlockAcknowledgementReceived(int src, ControlMessage message);

    void onMeshMessageProcessed(int dst, MeshMessage meshMessage);

    void onMeshMessageReceived(int src, MeshMessage meshMessage);

    void onMessageDecryptionFailed(String meshLayer, String errorMessage);

    void onHeartbeatMessageReceived(int src, ControlMessage message);
}
