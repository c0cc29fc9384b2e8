/*
 * Caches Glide LoadPath lookups keyed by three classes. A shared empty-path marker records
 * combinations known to have no path. get borrows a reusable MultiClassKey from an atomic holder
 * to avoid allocating a key per lookup. put allocates a new key each time, so stored keys are not
 * the reused one.
 */
package unnamed;

import androidx.collection.ArrayMap;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    /**
     * Stored in place of null, so a cached "no path" answer can be told apart from a cache miss by
     * calling isEmptyPath.
     */
    public static final LoadPath EMPTY_PATH = new LoadPath(Object.class, Object.class, Object.class,
            Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class,
                    Collections.EMPTY_LIST, new UnitTranscoder(), null)), null);
    public final ArrayMap cache = new ArrayMap();
    public final AtomicReference<MultiClassKey> keyHolder = new AtomicReference<>();

    public LoadPath get(Class first, Class second, Class third) {
        MultiClassKey key = getKey(first, second, third);
        LoadPath path;
        synchronized (this.cache) {
            path = (LoadPath) this.cache.get(key);
        }
        // The key is handed back after the lookup for the next get to reuse.
        this.keyHolder.set(key);
        return path;
    }

    public final MultiClassKey getKey(Class first, Class second, Class third) {
        // getAndSet(null) gives the pooled key to only one caller; a concurrent caller finds null
        // and allocates its own key.
        MultiClassKey key = this.keyHolder.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(first, second, third);
        return key;
    }

    public boolean isEmptyPath(LoadPath path) {
        return EMPTY_PATH.equals(path);
    }

    public void put(Class first, Class second, Class third, LoadPath path) {
        synchronized (this.cache) {
            // A null path is stored as EMPTY_PATH, so a later get returns the marker rather than
            // null for this combination.
            this.cache.put(new MultiClassKey(first, second, third), path == null ? EMPTY_PATH : path);
        }
    }
}
