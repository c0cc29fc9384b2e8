package no.nordicsemi.android.mesh;

import android.os.Parcel;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Stand-in for the mesh library's UnprovisionedBeacon: beacon type 0x00, then the 16-byte device UUID and
 * 2 bytes of OOB information.
 */
public class UnprovisionedBeacon extends MeshBeacon {
    private final UUID uuid;

    public UnprovisionedBeacon(final byte[] beaconData) {
        super(beaconData);
        // Only the UUID is parsed; the library also parses OOB information and an optional URI
        // hash.
        final ByteBuffer b = ByteBuffer.wrap(beaconData, 1, 16);
        uuid = new UUID(b.getLong(), b.getLong());
    }

    public UUID getUuid() { return uuid; }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeByteArray(beaconData);
    }

    public static final Creator<UnprovisionedBeacon> CREATOR = new Creator<UnprovisionedBeacon>() {
        public UnprovisionedBeacon createFromParcel(final Parcel in) { return new UnprovisionedBeacon(in.createByteArray()); }

        public UnprovisionedBeacon[] newArray(final int size) { return new UnprovisionedBeacon[size]; }
    };
}
