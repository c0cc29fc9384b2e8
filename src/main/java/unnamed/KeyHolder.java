/*
 * Static factory that wraps the given MeshConnectionManager in a new ProvisionerViewModel2 on
 * every call.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class KeyHolder implements Provider {

    @NonNull
    public static ProvisionerViewModel2 of(final MeshConnectionManager manager) {
        return new ProvisionerViewModel2(manager);
    }
}
