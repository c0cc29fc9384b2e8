/*
 * A single-method type: whatever implements it receives the activity instance to inject into.
 */
package unnamed;

import no.nordicsemi.android.nrfmesh.node.VersionInformationActivity_ITC;

/** Injects VersionInformationActivity_ITC (InjectableBaseActivity's component). */
public interface VersionInformationActivityInjector {
    void injectVersionInformationActivity(VersionInformationActivity_ITC activity);
}
