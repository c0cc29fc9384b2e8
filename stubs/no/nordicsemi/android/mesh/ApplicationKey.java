package no.nordicsemi.android.mesh;

import android.os.Parcel;

/** Stand-in for the mesh library's ApplicationKey: an application key bound to one network key index. */
public class ApplicationKey extends MeshKey {
    private int boundNetKeyIndex;

    public ApplicationKey(final int keyIndex, final byte[] key) {
        super(keyIndex, key);
        name = "Application Key " + (keyIndex + 1);
    }

    ApplicationKey(final Parcel in) {
        super(in);
        boundNetKeyIndex = in.readInt();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(boundNetKeyIndex);
    }

    public int getBoundNetKeyIndex() { return boundNetKeyIndex; }

    public void setBoundNetKeyIndex(final int boundNetKeyIndex) { this.boundNetKeyIndex = boundNetKeyIndex; }

    public static final Creator<ApplicationKey> CREATOR = new Creator<ApplicationKey>() {
        public ApplicationKey createFromParcel(final Parcel in) { return new ApplicationKey(in); }

        public ApplicationKey[] newArray(final int size) { return new ApplicationKey[size]; }
    };
}
