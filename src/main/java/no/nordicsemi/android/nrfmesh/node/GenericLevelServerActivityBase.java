/*
 * Abstract activity base that injects its GenericLevelServerActivity subclass once, through the
 * generated component. The constructor registers a context-available listener, and that listener
 * calls injectDependencies.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.content.Context;

import unnamed.GeneratedComponentManager;
import unnamed.GenericLevelServerInjector;
import unnamed.OnContextAvailableListener;
import unnamed.UnsafeCasts;

@SuppressWarnings({"DEV001","CFT001"})
public abstract class GenericLevelServerActivityBase extends ModelConfigurationActivity {

    // Set before inject runs, so a later context callback or a direct call does not inject a
    // second time.
    public boolean injected = false;

    public GenericLevelServerActivityBase() {
        super();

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
            // The concrete class must implement GeneratedComponentManager and be a
            // GenericLevelServerActivity, and its component must be a GenericLevelServerInjector;
            // otherwise a cast throws ClassCastException.
            injected = true;
            ((GenericLevelServerInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).
                    generatedComponent()).inject((GenericLevelServerActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
