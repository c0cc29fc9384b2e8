package no.nordicsemi.android.mesh;

import android.os.Parcel;

/** Stand-in for the mesh library's NetworkKey: a network key with its key-refresh phase and security. */
public class NetworkKey extends MeshKey {
    private int phase;
    private boolean minSecurity;
    private long timestamp;

    /**
     * No keys are derived from the key here, while the library's NetworkKey also derives its
     * identity key and network ID from it.
     */
    public NetworkKey(final int keyIndex, final byte[] key) {
        super(keyIndex, key);
        name = "Network Key " + (keyIndex + 1);
        timestamp = System.currentTimeMillis();
    }

    NetworkKey(final Parcel in) {
        super(in);
        phase = in.readInt();
        minSecurity = in.readInt() != 0;
        timestamp = in.readLong();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(phase);
        dest.writeInt(minSecurity ? 1 : 0);
        dest.writeLong(timestamp);
    }

    public int getPhase() { return phase; }

    public void setPhase(final int phase) { this.phase = phase; }

    public boolean isMinSecurity() { return minSecurity; }

    public void setMinSecurity(final boolean minSecurity) { this.minSecurity = minSecurity; }

    public long getTimestamp() { return timestamp; }

    public void setTimestamp(final long timestamp) { this.timestamp = timestamp; }

    public static final Creator<NetworkKey> CREATOR = new Creator<NetworkKey>() {
        public NetworkKey createFromParcel(final Parcel in) { return new NetworkKey(in); }

        public NetworkKey[] newArray(final int size) { return new NetworkKey[size]; }
    };
}
