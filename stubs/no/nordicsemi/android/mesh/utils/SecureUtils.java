package no.nordicsemi.android.mesh.utils;

import java.security.SecureRandom;

/**
 * Stand-in for the mesh library's SecureUtils. Mesh security is not rebuilt (see MeshManagerApi): keys are
 * random bytes, and calculateK4 folds the key into the 6-bit application key identifier without AES-CMAC.
 */
public class SecureUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] generateRandomNumber(final int bytes) {
        final byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return b;
    }

    public static byte[] generateRandomNetworkKey() {
        return generateRandomNumber(16);
    }

    public static byte[] generateRandomApplicationKey() {
        return generateRandomNumber(16);
    }

    /** The AID of an application key: 6 bits, here the XOR of its bytes. */
    public static byte calculateK4(final byte[] key) {
        byte aid = 0;
        for (byte b : key) aid ^= b;
        return (byte) (aid & 0x3F);
    }
}
