/*
 * Abstract activity base that injects its SensorServerActivity subclass once through a
 * SensorServerInjector. A context-available listener registered in the constructor triggers the
 * injection.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.content.Context;

import unnamed.GeneratedComponentManager;
import unnamed.OnContextAvailableListener;
import unnamed.SensorServerInjector;
import unnamed.UnsafeCasts;

@SuppressWarnings({"DEV001","CFT001"})
public abstract class SensorServerActivityBase extends ModelConfigurationActivity {

    public boolean injected = false;

    public SensorServerActivityBase() {
        super();

        // Added during construction so the listener is in place before the context becomes
        // available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context contxt) {
                injectDependencies();
            }
        });
    }

    // Injects this activity through the generated component, only once.
    @Override
    public void injectDependencies() {
        if (!injected) {
            // Set before inject, so repeated context callbacks do nothing; the casts need a
            // GeneratedComponentManager whose component is a SensorServerInjector.
            injected = true;
            ((SensorServerInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((SensorServerActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
