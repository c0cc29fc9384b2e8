/*
 * Caches values under a capability object plus a width and a height, and draws lookup keys from a
 * shared pool so no key is allocated for each call. get borrows a pooled key, looks up the value
 * and returns the key to the pool straight away. put hands its borrowed key to the cache, which
 * holds it until the entry is evicted; onItemEvicted then returns it to the pool. A key must not
 * be reused while the cache holds it, because the next obtain overwrites its fields.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Queue;

/** A cache that evicts items based on both size and number of items. */
public class SizedLruCache {
    public final SizeLimitedLruCache cache;

    public SizedLruCache(long size) {
        cache = new SizeLimitedLruCache(size) {
            @Override
            public void onItemEvicted(@NonNull Object key, Object value) {
                releaseKey((SizeKey) key, value);
            }

            public void releaseKey(SizeKey key, Object value) {
                key.offer();
            }
        };
    }

    @Nullable
    public Object get(@NonNull Object capability, int width, int height) {
        // The key serves only this lookup and is then returned to the pool, so get never leaves a
        // pooled key inside the cache.
        final SizeKey key = SizeKey.obtain(capability, width, height);

        final Object result = cache.get(key);
        key.offer();
        return result;
    }

    public void put(@NonNull Object capability, int width, int height,
            @NonNull Object value) {
        final SizeKey key = SizeKey.obtain(capability, width, height);
        // After this call the cache owns the key; it goes back to the pool only on eviction.
        cache.put(key, value);
    }

    public static final class SizeKey {
        /**
         * Shared by every cache instance. obtain and offer both synchronize on the queue itself.
         */
        public static final Queue keyPool = Util.createQueue(0);

        public int width;
        public int height;
        public Object value;

        public static SizeKey obtain(@NonNull Object capability, int width, int height) {
            SizeKey result;
            synchronized (keyPool) {
                result = (SizeKey) keyPool.poll();
            }
            if (result == null) {
                result = new SizeKey();
            }
            result.init(capability, width, height);
            return result;
        }

        public final void init(@NonNull Object value, int width, int height) {
            this.value = value;
            this.width = width;
            this.height = height;
        }

        public void offer() {
            synchronized (keyPool) {
                keyPool.offer(this);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof SizeKey) {
                SizeKey other = (SizeKey) o;
                // Compares all three fields, in line with hashCode, so a key drawn from the pool
                // and a newly created key with the same content find the same entry.
                return width == other.width && height == other.height && value.equals(other.value);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: height 2, width 3 and a value hash of 5 give (2*31+3)*31+5 = 2020.
            int result = height;
            result = 31 * result + width;
            result = 31 * result + value.hashCode();
            return result;
        }
    }
}
