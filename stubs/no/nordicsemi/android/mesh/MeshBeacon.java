package no.nordicsemi.android.mesh;

import android.os.Parcelable;

/** Stand-in for the mesh library's MeshBeacon: a beacon seen in a scan. */
public abstract class MeshBeacon implements Parcelable {
    protected final byte[] beaconData;

    MeshBeacon(final byte[] beaconData) {
        this.beaconData = beaconData;
    }

    public byte[] getBeaconData() { return beaconData; }

    @Override
    public int describeContents() { return 0; }
}
