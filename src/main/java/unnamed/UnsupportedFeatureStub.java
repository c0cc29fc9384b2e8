/*
 * Fragment that reports itself as unsupported by always returning false from isSupported.
 */
package unnamed;

public class UnsupportedFeatureStub extends BaseFragment2 {

    @Override
    public boolean isSupported() {
        return false;
    }
}
