/*
 * Static factory that wraps a MeshConnectionManager in a new DataSource.
 */
package unnamed;

public abstract class DataSourceFactory implements Provider {

    public static DataSource of(final MeshConnectionManager manager) {
        return new DataSource(manager);
    }
}
