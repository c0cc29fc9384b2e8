package no.nordicsemi.android.mesh;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the mesh library's common base of network and application keys (the library is not served
 * here): row id, mesh uuid, key index, name, key and the old key kept during a key refresh.
 */
public abstract class MeshKey implements Parcelable {
    int id;
    String meshUuid;
    int keyIndex;
    String name;
    byte[] key;
    byte[] oldKey;

    MeshKey(final int keyIndex, final byte[] key) {
        this.keyIndex = keyIndex;
        this.key = key;
    }

    MeshKey(final Parcel in) {
        id = in.readInt();
        meshUuid = in.readString();
        keyIndex = in.readInt();
        name = in.readString();
        key = in.createByteArray();
        oldKey = in.createByteArray();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(id);
        dest.writeString(meshUuid);
        dest.writeInt(keyIndex);
        dest.writeString(name);
        dest.writeByteArray(key);
        dest.writeByteArray(oldKey);
    }

    @Override
    public int describeContents() { return 0; }

    public int getId() { return id; }

    public void setId(final int id) { this.id = id; }

    public String getMeshUuid() { return meshUuid; }

    public void setMeshUuid(final String meshUuid) { this.meshUuid = meshUuid; }

    public int getKeyIndex() { return keyIndex; }

    public String getName() { return name; }

    public void setName(final String name) { this.name = name; }

    public byte[] getKey() { return key; }

    public void setKey(final byte[] key) { this.key = key; }

    public byte[] getOldKey() { return oldKey; }

    public void setOldKey(final byte[] oldKey) { this.oldKey = oldKey; }
}
