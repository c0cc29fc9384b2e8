/*
 * Reusable wrapper around a Resource, taken from a shared pool created with 20 and handed back
 * after use. obtain fills a pooled instance in a locked, unreleased state. The wrapped resource is
 * released, and the wrapper recycled, only once both release and unlock have been called,
 * whichever comes last. The remaining Resource methods delegate to the wrapped object.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class PooledResource implements Resource, ObjectPools.Poolable {
    public static final ObjectPool POOL =
            ObjectPools.newPool(
                    20,
                    new ObjectPools.Factory() {
                        @Override
                        public PooledResource create() {
                            return new PooledResource();
                        }
                    });
    public final StateVerifier stateVerifier = StateVerifier.newInstance();
    public Resource wrapped;
    public boolean locked;
    public boolean released;

    public PooledResource() {
    }

    /**
     * Returns a new instance wrapping the given {@link Resource}.
     *
     * @param resource The resource to wrap.
     */
    @NonNull
    public static PooledResource obtain(Resource resource) {
        PooledResource result = (PooledResource) NullChecks.checkNotNull((PooledResource) POOL.acquire());
        result.init(resource);
        return result;
    }

    public final void init(Resource resource) {
        released = false;
        locked = true;
        wrapped = resource;
    }

    private void recycle() {
        // Dropping the reference before pooling stops the idle wrapper from holding on to the
        // released resource.
        wrapped = null;

        POOL.release(this);
    }

    @Override
    public synchronized void release() {
        stateVerifier.checkState();
        released = true;
        // While still locked, release only records the request; a later unlock carries it out.
        if (!locked) {
            // 释放
            wrapped.release();
            recycle();
        }
    }

    @Override
    public int getSize() {
        return wrapped.getSize();
    }

    @Override
    public Class getResourceClass() {
        return wrapped.getResourceClass();
    }

    @Override
    public Object get() {
        return wrapped.get();
    }

    public synchronized void unlock() {
        stateVerifier.checkState();
        // A second unlock throws, so each obtain allows at most one unlock.
        if (!locked) {
            throw new IllegalStateException("Already unlocked");
        }
        locked = false;

        if (released) {
            release();
        }
    }

    @Override
    public StateVerifier getVerifier() {
        return stateVerifier;
    }
}
