package no.nordicsemi.android.mesh;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

/** Stand-in for the mesh library's Group: a group (or virtual) address with its name. */
public class Group implements Parcelable {
    private String meshUuid;
    private final int address;
    private final String addressLabel;
    private String name;
    private int parentAddress;

    /**
     * This stub accepts any address without a check, while the library's constructor throws
     * IllegalArgumentException for an address that is not a valid group or virtual address.
     */
    public Group(final int address, final UUID addressLabel, final String name, final String meshUuid) {
        this.address = address;
        this.addressLabel = addressLabel == null ? null : addressLabel.toString();
        this.name = name;
        this.meshUuid = meshUuid;
    }

    Group(final Parcel in) {
        meshUuid = in.readString();
        address = in.readInt();
        addressLabel = in.readString();
        name = in.readString();
        parentAddress = in.readInt();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(meshUuid);
        dest.writeInt(address);
        dest.writeString(addressLabel);
        dest.writeString(name);
        dest.writeInt(parentAddress);
    }

    @Override
    public int describeContents() { return 0; }

    public String getMeshUuid() { return meshUuid; }

    public int getAddress() { return address; }

    public UUID getAddressLabel() { return addressLabel == null ? null : UUID.fromString(addressLabel); }

    public String getName() { return name; }

    public void setName(final String name) { this.name = name; }

    public int getParentAddress() { return parentAddress; }

    public void setParentAddress(final int parentAddress) { this.parentAddress = parentAddress; }

    public static final Creator<Group> CREATOR = new Creator<Group>() {
        public Group createFromParcel(final Parcel in) { return new Group(in); }

        public Group[] newArray(final int size) { return new Group[size]; }
    };
}
