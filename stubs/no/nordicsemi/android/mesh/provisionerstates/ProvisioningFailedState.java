package no.nordicsemi.android.mesh.provisionerstates;

import android.content.Context;

/** Stand-in for the mesh library's ProvisioningFailedState: the reasons of the Provisioning Failed PDU (0x09). */
public class ProvisioningFailedState extends ProvisioningState {

    /**
     * Context is unused here; the library reads these reasons from its string resources.
     */
    public static String parseProvisioningFailure(final Context context, final int errorCode) {
        switch (errorCode) {
            case 0x01: return "Invalid PDU";
            case 0x02: return "Invalid format";
            case 0x03: return "Unexpected PDU";
            case 0x04: return "Confirmation failed";
            case 0x05: return "Out of resources";
            case 0x06: return "Decryption failed";
            case 0x07: return "Unexpected error";
            case 0x08: return "Cannot assign addresses";
            default: return "Unknown error";
        }
    }
}
