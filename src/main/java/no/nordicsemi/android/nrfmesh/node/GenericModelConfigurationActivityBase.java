/*
 * Abstract activity base that injects its GenericModelConfigurationActivity subclass once. The
 * constructor registers a context-available listener, and that listener calls injectDependencies.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.content.Context;

import unnamed.GeneratedComponentManager;
import unnamed.GenericModelConfigurationInjector;
import unnamed.OnContextAvailableListener;
import unnamed.UnsafeCasts;

@SuppressWarnings({"DEV001","CFT001"})
public abstract class GenericModelConfigurationActivityBase extends ModelConfigurationActivity {

    public boolean injected = false;

    public GenericModelConfigurationActivityBase() {
        super();

        // Registered in the constructor so the listener is in place before the context becomes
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
            injected = true;
            // The concrete class must implement GeneratedComponentManager, and its component must
            // be a GenericModelConfigurationInjector, or the cast below throws ClassCastException.
            Object o = ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();

            GenericModelConfigurationInjector injectorInst =
                    (GenericModelConfigurationInjector) o;

            // This object must be a GenericModelConfigurationActivity for this cast to succeed.
            GenericModelConfigurationActivity activ = (GenericModelConfigurationActivity) UnsafeCasts.unsafeCast(this);

            injectorInst.inject(activ);
        }
    }
}
