package no.nordicsemi.android.mesh.utils;

/** Stand-in for the mesh library's NetworkTransmitSettings: network transmit count and interval steps. */
public class NetworkTransmitSettings {
    private final int networkTransmitCount;
    private final int networkIntervalSteps;

    public NetworkTransmitSettings(final int networkTransmitCount, final int networkIntervalSteps) {
        this.networkTransmitCount = networkTransmitCount;
        this.networkIntervalSteps = networkIntervalSteps;
    }

    public int getNetworkTransmitCount() { return networkTransmitCount; }

    public int getNetworkIntervalSteps() { return networkIntervalSteps; }
}
