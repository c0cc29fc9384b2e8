/*
 * Holds one Bluetooth LE scan result: the raw advertising bytes, the signal strength and whether
 * connecting is allowed. The fluent setters return this so calls can be chained. The object can be
 * passed between Android components as a Parcelable.
 */
package no.nordicsemi.android.nrfmesh.ota;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.HexUtils;

public class BleScanInfo implements Parcelable {
    public byte[] rawData;
    public int rssi;
    /**
     * Defaults to true for objects made with the no-argument constructor. When rebuilt from a
     * Parcel, it takes whatever flag was written.
     */
    public boolean enableConnect = true;
    public byte[] getRawData() {
        return rawData;
    }

    public BleScanInfo setRawData(byte[] rawData) {
        this.rawData = rawData;
        return this;
    }

    public BleScanInfo setRssi(int rssi) {
        this.rssi = rssi;
        return this;
    }

    public BleScanInfo setEnableConnect(boolean enableConnect) {
        this.enableConnect = enableConnect;
        return this;
    }

    @Override
    public String toString() {
        return "BleScanMessage{" +
                "rawData=" + HexUtils.toHexString(rawData) +
                ", rssi=" + rssi +
                ", isEnableConnect=" + enableConnect +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: bytes, then rssi, then the flag as
        // one byte. A null rawData is written as a null array and read back as null.
        dest.writeByteArray(this.rawData);
        dest.writeInt(this.rssi);
        dest.writeByte((byte) (this.enableConnect ? 1 : 0));
    }

    public static final Parcelable.Creator<BleScanInfo> CREATOR = new Parcelable.Creator<BleScanInfo>() {
        @Override
        public BleScanInfo createFromParcel(Parcel source) {
            return new BleScanInfo(source);
        }

        @Override
        public BleScanInfo[] newArray(int size) {
            return new BleScanInfo[size];
        }
    };

    public BleScanInfo() {
    }

    public BleScanInfo(Parcel in) {
        this.rawData = in.createByteArray();
        this.rssi = in.readInt();
        // Any non-zero byte means true, which mirrors the 1/0 encoding in writeToParcel.
        this.enableConnect = in.readByte() != 0;
    }
}
