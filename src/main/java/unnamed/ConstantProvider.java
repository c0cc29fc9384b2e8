package unnamed;

/**
 * Holds one value for its whole life: get always returns it, release does nothing and the priority
 * is fixed at 1.
 */
public abstract class ConstantProvider implements HeldResource {
    public final Object value;

    public ConstantProvider(Object value) {
        this.value = Checks.checkNotNull(value);
    }

    @Override
    public void release() {
        // no-op
    }

    @Override
    public final Object get() {
        return value;
    }

    @Override
    public final int getPriority() {
        return 1;
    }

    @Override
    public Class getType() {
        // This is the runtime class of the value, so it may be a subclass of the declared type.
        return value.getClass();
    }
}
