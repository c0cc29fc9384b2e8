/*
 * Adapts any non-null value to Glide's Resource interface. get returns that same value, the size
 * is fixed at 1, recycle does nothing, and the resource class is the value's runtime class.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public abstract class ConstantProvider implements Resource {
    public final Object value;

    public ConstantProvider(Object value) {
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public void recycle() {
        // no-op
    }

    @Override
    public final Object get() {
        return value;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public Class getResourceClass() {
        return value.getClass();
    }
}
