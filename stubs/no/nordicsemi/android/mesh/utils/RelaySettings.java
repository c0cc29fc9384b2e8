package no.nordicsemi.android.mesh.utils;

/** Stand-in for the mesh library's RelaySettings: relay retransmit count and interval steps of a node. */
public class RelaySettings {
    private final int relayTransmitCount;
    private final int relayIntervalSteps;

    public RelaySettings(final int relayTransmitCount, final int relayIntervalSteps) {
        this.relayTransmitCount = relayTransmitCount;
        this.relayIntervalSteps = relayIntervalSteps;
    }

    public int getRelayTransmitCount() { return relayTransmitCount; }

    public int getRelayIntervalSteps() { return relayIntervalSteps; }
}
