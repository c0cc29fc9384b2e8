/*
 * Builds a MeshDataSource around a given MeshConnectionManager through a static factory.
 */
package unnamed;

public abstract class DataFactory implements Provider {
    public static MeshDataSource create(MeshConnectionManager aux700Manager) {
        return new MeshDataSource(aux700Manager);
    }
}
