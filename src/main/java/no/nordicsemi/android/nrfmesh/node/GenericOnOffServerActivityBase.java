/*
 * Abstract activity base that, once its context is available, hands its GenericOnOffServerActivity
 * subclass to the generated component. Unlike the injector bases, it calls
 * onGenericOnOffServerReady on the component instead of inject.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.content.Context;

import unnamed.GeneratedComponentManager;
import unnamed.GenericOnOffServerListener;
import unnamed.OnContextAvailableListener;
import unnamed.UnsafeCasts;

@SuppressWarnings({"DEV001","CFT001"})
public abstract class GenericOnOffServerActivityBase extends ModelConfigurationActivity {

    // Guards the hand-off so that it runs at most once per instance.
    public boolean injected = false;

    public GenericOnOffServerActivityBase() {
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
            injected = true;
            // The component returned by generatedComponent must implement
            // GenericOnOffServerListener, or this cast throws ClassCastException.
            GenericOnOffServerListener listen = (GenericOnOffServerListener) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            listen.onGenericOnOffServerReady((GenericOnOffServerActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
