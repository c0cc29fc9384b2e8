package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Caches a LoadPath for each triple of classes. A null path is stored as EMPTY_PATH, so a cached
 * "no path" differs from a miss, which returns null.
 */
public class LoadPathCache {
    public static final LoadPath EMPTY_PATH = new LoadPath(Object.class, Object.class, Object.class,
            Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class,
                    Collections.EMPTY_LIST, new UnitTranscoder(), null)), null);
    public final CacheMap cache = new CacheMap();
    public final AtomicReference<ClassKey> keyHolder = new AtomicReference<>();

    public LoadPath get(Class first, Class second, Class third) {
        ClassKey key = getKey(first, second, third);
        LoadPath path;
        synchronized (this.cache) {
            path = (LoadPath) this.cache.get(key);
        }
        // The lookup key goes back into keyHolder so the next getKey can reuse it. put allocates a
        // fresh key because the map keeps it.
        this.keyHolder.set(key);
        return path;
    }

    public final ClassKey getKey(Class first, Class second, Class third) {
        // getAndSet(null) gives this caller sole use of the pooled key. Concurrent callers that
        // find the holder empty create a new key.
        ClassKey key = this.keyHolder.getAndSet(null);
        if (key == null) {
            key = new ClassKey();
        }
        key.set(first, second, third);
        return key;
    }

    public boolean isEmptyPath(LoadPath path) {
        return EMPTY_PATH.equals(path);
    }

    public void put(Class first, Class second, Class third, LoadPath path) {
        synchronized (this.cache) {
            this.cache.put(new ClassKey(first, second, third), path == null ? EMPTY_PATH : path);
        }
    }
}
