/*
 * Size-bounded LRU cache of Resource values keyed by CacheKey. Each entry is weighed by the
 * resource's getSize, and evictions are reported to an optional callback. onLevel shrinks the
 * cache on request: levels 40 and above empty it, while levels 20 to 39 and exactly 15 trim it to
 * half its maximum size.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LimitedCache extends SizeLimitedLruCache implements CacheListener {

    public CacheListener.CacheListenerCallback listener;

    public LimitedCache(long size) {
        super(size);
    }

    @Override
    public void onLevel(int level) {
        if (level < 40) {
            if (level >= 20 || level == 15) {
                // For example, a max size of 1000 trims toward 500. Levels below 20 other than 15
                // do nothing.
                this.trimToSize(this.getMaxSize() / 2L);
            }
        } else {
            this.clearAll();
        }
    }

    @Override
    public Resource putValue(CacheKey key, Resource value) {
        return (Resource) super.put(key, value);
    }

    @Override
    public Resource getValue(CacheKey key) {
        // Retrieval calls the base class remove rather than a plain get.
        return  (Resource) super.remove(key);
    }

    @Override
    public void setListener(CacheListener.CacheListenerCallback listener) {
        this.listener = listener;
    }


    @Override
    public int getItemSize(Object item) {
        return this.weigh((Resource) item);
    }

    @Override
    public void onItemEvicted(Object key, Object item) {
        this.notifyListener((CacheKey) key, (Resource) item);
    }

    public int weigh(@Nullable Resource resource) {
        return resource == null ? super.getItemSize(null) : resource.getSize();
    }

    public void notifyListener(@NonNull CacheKey key, @Nullable Resource item) {
        CacheListenerCallback listener = this.listener;
        // Evictions of a null item, or with no callback set, are skipped.
        if (listener != null && item != null) {
            listener.onResourceEvicted(item);
        }
    }

}
