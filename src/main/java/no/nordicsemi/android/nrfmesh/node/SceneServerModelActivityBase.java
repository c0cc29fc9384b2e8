/*
 * Abstract activity base that injects its SceneServerModelActivity subclass once through a
 * SceneServerModelInjector. Injection is triggered by a context-available listener registered in
 * the constructor.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.content.Context;

import unnamed.GeneratedComponentManager;
import unnamed.OnContextAvailableListener;
import unnamed.SceneServerModelInjector;
import unnamed.UnsafeCasts;

@SuppressWarnings({"DEV001","CFT001"})
public abstract class SceneServerModelActivityBase extends ModelConfigurationActivity {
    public boolean injected = false;

    public SceneServerModelActivityBase() {
        super();
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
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
            // Set before injection, so repeated context callbacks are ignored; the casts below
            // need a GeneratedComponentManager whose component is a SceneServerModelInjector.
            injected = true;
            ((SceneServerModelInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).
                    inject((SceneServerModelActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
