/*
 * A size-bounded cache that evicts least recently used entries first. The LinkedHashMap keeps
 * access order, so a get or put moves an entry to the tail. trimToSize removes entries from the
 * head until currentSize fits. Entry sizes come from getItemSize, which is 1 by default;
 * subclasses can override it and onItemEvicted to measure entries and react to removals.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SizeLimitedLruCache {
    public long currentSize;
    public final long initialSize;
    public long maxSize;

    /**
     * The true third argument selects access order instead of insertion order; 100 and 0.75 are
     * the initial capacity and load factor.
     */
    public final Map map = new LinkedHashMap(100, 0.75f, true);

    public SizeLimitedLruCache(long j) {
        this.initialSize = j;
        this.maxSize = j;
    }

    public final void trimToMaxSize() {
        trimToSize(this.maxSize);
    }

    public void clearAll() {
        trimToSize(0L);
    }

    /**
     * Reading through the access-ordered map also marks the entry as most recently used.
     */
    public synchronized Object get(Object key) {
        Object value;
        Entry e = (Entry) map.get(key);
        value = e != null ? e.value : null;
        return value;
    }

    public synchronized long getMaxSize() {
        return maxSize;
    }

    public int getItemSize(Object value) {
        return 1;
    }

    public void onItemEvicted(Object key, Object value) {
    }

    public synchronized Object put(Object key, Object value) {
        // An item whose size is at least the whole limit is not stored; it is reported as evicted
        // at once and null is returned. For example, with maxSize 1 and the default size of 1,
        // every put is rejected.
        int itemSize = getItemSize(value);
        if (itemSize >= maxSize) {
            onItemEvicted(key, value);
            return null;
        }
        // A null value is stored as a null entry that adds nothing to currentSize.
        long addedSize = value != null ? itemSize : 0L;
        currentSize += addedSize;
        Entry entry = value == null ? null : new Entry(value, itemSize);
        Entry prev = (Entry) map.put(key, entry);
        // Replacing a key subtracts the old entry's size. The old value is reported as evicted
        // only if it is not equal to the new one.
        if (prev != null) {
            currentSize -= prev.size;
            if (!prev.value.equals(value)) {
                onItemEvicted(key, prev.value);
            }
        }
        // Trimming runs after the new entry is counted, and since that entry is now most recent it
        // is the last to go.
        trimToMaxSize();
        return prev != null ? prev.value : null;
    }

    /**
     * Removal adjusts currentSize but does not call onItemEvicted.
     */
    public synchronized Object remove(Object key) {
        Entry e = (Entry) map.remove(key);
        if (e == null) {
            return null;
        }
        currentSize -= e.size;
        return e.value;
    }

    public synchronized void trimToSize(long trimTo) {
        Entry entry;
        Object key;
        // Each pass takes a fresh iterator and drops the head entry, the least recently used,
        // until the total is at most trimTo. clearAll passes 0, which empties the cache.
        while (currentSize > trimTo) {
            Iterator iterator = map.entrySet().iterator();
            Map.Entry mapEntry = (Map.Entry) iterator.next();
            entry = (Entry) mapEntry.getValue();
            currentSize -= entry.size;
            key = mapEntry.getKey();
            iterator.remove();
            onItemEvicted(key, entry.value);
        }
    }

    public static final class Entry {
        public final Object value;
        public final int size;

        public Entry(Object value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}
