/*
 * Cache key that wraps any non-null object. Equality and hashing delegate to that object, while
 * the digest is fed the UTF-8 bytes of its toString.
 */
package unnamed;

import com.bumptech.glide.util.Preconditions;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class ObjectKey implements CacheKey {
    public final Object object;

    /**
     * @param object An object that overrides {@link Object#equals(Object)} and {@link
     *               Object#hashCode()}.
     */
    public ObjectKey(@NonNull Object object) {
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // Two keys that are equal under equals give the same digest only if their objects also
        // produce the same toString text.
        messageDigest.update(object.toString().getBytes(UTF8));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    @NonNull
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
}
