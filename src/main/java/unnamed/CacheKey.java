package unnamed;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {

    /** Adds the data that identifies this key to the given digest. */
    void updateDigest(@NonNull MessageDigest digestMethod);

    /**
     * UTF-8 charset shared by implementations.
     */
    Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Keys that are equal should feed identical data to updateDigest.
     */
    @Override
    boolean equals(Object other);

    @Override
    int hashCode();
}
