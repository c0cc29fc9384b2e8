package unnamed;

/**
 * Abstract, so it is not instantiated directly; use the static wrap.
 */
public abstract class SourceWrapperFactory implements InstanceFactory {

    /**
     * Wraps the given connection manager in a new {@link SourceAdapter}.
     */
    public static SourceAdapter wrap(final MeshConnectionManager iBleCentralManager) {
        return new SourceAdapter(iBleCentralManager);
    }
}
