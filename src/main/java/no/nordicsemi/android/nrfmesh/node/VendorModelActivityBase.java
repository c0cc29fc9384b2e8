/*
 * Abstract activity base that injects its VendorModelActivity subclass once through a
 * VendorModelInjector. The constructor registers a context-available listener, and that listener
 * calls injectDependencies.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.content.Context;

import unnamed.GeneratedComponentManager;
import unnamed.OnContextAvailableListener;
import unnamed.UnsafeCasts;
import unnamed.VendorModelInjector;

@SuppressWarnings({"DEV001","CFT001"})
public abstract class VendorModelActivityBase extends ModelConfigurationActivity {

    public boolean injected = false;

    public VendorModelActivityBase() {
        super();

        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public  void onContextAvailable(Context context) {
                injectDependencies();
            }
        });
    }

    // Injects this activity through the generated component, only once.
    @Override
    public void injectDependencies() {
        if (!injected) {
            injected = true;
            // The component must be a VendorModelInjector, or this cast throws ClassCastException.
            VendorModelInjector injector = (VendorModelInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            // This object must be a VendorModelActivity, or this cast fails.
            VendorModelActivity activ = (VendorModelActivity) UnsafeCasts.unsafeCast(this);
            injector.inject(activ);
        }
    }
}
