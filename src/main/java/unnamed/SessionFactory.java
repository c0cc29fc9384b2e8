/*
 * Its static create wraps a given MeshConnectionManager in a new SessionHandle.
 */
package unnamed;

public abstract class SessionFactory implements Provider {

    public static SessionHandle create(MeshConnectionManager meshConnectionManager) {
        return new SessionHandle(meshConnectionManager);
    }
}
