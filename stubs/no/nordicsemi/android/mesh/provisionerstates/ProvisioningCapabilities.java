package no.nordicsemi.android.mesh.provisionerstates;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.mesh.utils.AuthenticationOOBMethods;
import no.nordicsemi.android.mesh.utils.InputOOBAction;
import no.nordicsemi.android.mesh.utils.OutputOOBAction;

/**
 * Stand-in for the mesh library's ProvisioningCapabilities: the 11 bytes of the Provisioning Capabilities PDU
 * (elements, algorithms 2, public key type, static OOB type, output OOB size, output actions 2,
 * input OOB size, input actions 2; multi-byte fields big-endian).
 */
public class ProvisioningCapabilities implements Parcelable {
    private final byte[] raw;

    public ProvisioningCapabilities(final byte[] capabilities) {
        raw = capabilities.clone();
    }

    public byte[] getRawCapabilities() { return raw.clone(); }

    /**
     * Fields are read from index 0, so the array must begin with the parameters; the library's
     * class is given the PDU with two header bytes ahead of them and reads from index 2.
     */
    public byte getNumberOfElements() { return raw[0]; }

    public boolean isPublicKeyOobSupported() { return (raw[3] & 0x01) != 0; }

    public boolean isStaticOobSupported() { return (raw[4] & 0x01) != 0; }

    public int getOutputOOBSize() { return raw[5] & 0xFF; }

    public int getInputOOBSize() { return raw[8] & 0xFF; }

    public List<OutputOOBAction> getSupportedOutputOOBActions() {
        return OutputOOBAction.parseOutputActionsFromBitMask(((raw[6] & 0xFF) << 8) | (raw[7] & 0xFF));
    }

    public List<InputOOBAction> getSupportedInputOOBActions() {
        return InputOOBAction.parseInputActionsFromBitMask(((raw[9] & 0xFF) << 8) | (raw[10] & 0xFF));
    }

    /** No OOB always; static, output and input OOB when the node offers them. */
    public List<AuthenticationOOBMethods> getAvailableOOBTypes() {
        final List<AuthenticationOOBMethods> list = new ArrayList<>();
        list.add(AuthenticationOOBMethods.NO_OOB_AUTHENTICATION);
        if (isStaticOobSupported()) list.add(AuthenticationOOBMethods.STATIC_OOB_AUTHENTICATION);
        if (getOutputOOBSize() > 0 && !getSupportedOutputOOBActions().isEmpty()) list.add(AuthenticationOOBMethods.OUTPUT_OOB_AUTHENTICATION);
        if (getInputOOBSize() > 0 && !getSupportedInputOOBActions().isEmpty()) list.add(AuthenticationOOBMethods.INPUT_OOB_AUTHENTICATION);
        return list;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeByteArray(raw);
    }

    public static final Creator<ProvisioningCapabilities> CREATOR = new Creator<ProvisioningCapabilities>() {
        public ProvisioningCapabilities createFromParcel(final Parcel in) { return new ProvisioningCapabilities(in.createByteArray()); }

        public ProvisioningCapabilities[] newArray(final int size) { return new ProvisioningCapabilities[size]; }
    };
}
