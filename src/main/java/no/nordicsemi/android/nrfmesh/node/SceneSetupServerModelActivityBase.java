/*
 * Abstract base that injects its SceneSetupServerModelActivity subclass once through a
 * SceneSetupServerModelInjector. It extends SceneServerModelActivity, not
 * ModelConfigurationActivity, and its constructor registers the listener that triggers injection.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.content.Context;

import unnamed.GeneratedComponentManager;
import unnamed.OnContextAvailableListener;
import unnamed.SceneSetupServerModelInjector;
import unnamed.UnsafeCasts;

@SuppressWarnings({"DEV001","CFT001"})
public abstract class SceneSetupServerModelActivityBase extends SceneServerModelActivity {
    // Declared in this class, so it guards only this class's injection.
    public boolean injected = false;

    public SceneSetupServerModelActivityBase() {
        super();
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {
                injectDependencies();
            }
        });
    }

    // Injects this activity through the generated component, only once.
    @Override
    public void injectDependencies() {
        if (!injected) {
            // Set first, so a second context callback returns without injecting; the casts need a
            // GeneratedComponentManager whose component is a SceneSetupServerModelInjector.
            injected = true;
            ((SceneSetupServerModelInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).
                    inject((SceneSetupServerModelActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
