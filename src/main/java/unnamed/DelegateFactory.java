/*
 * Returns a new ConnectionDelegate for the given manager on each call; nothing is cached.
 */
package unnamed;

/**
 * This class provides ConnectionDelegate instances.
 */
public abstract class DelegateFactory implements Provider {
    public static ConnectionDelegate createDelegate(
            MeshConnectionManager manager) {
        return new ConnectionDelegate(manager);
    }
}
