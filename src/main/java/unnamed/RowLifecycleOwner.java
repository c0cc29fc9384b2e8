package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A list row's own lifecycle for the observers it binds: it follows its host's lifecycle until
 * end(), which the row calls when it is bound to another node, so the earlier node's observers go.
 */
public class RowLifecycleOwner implements LifecycleOwner {
    private final LifecycleRegistry registry = new LifecycleRegistry(this);
    private final LifecycleOwner host;
    private final LifecycleEventObserver forwarder = (source, event) -> registry.handleLifecycleEvent(event);

    public RowLifecycleOwner(LifecycleOwner host) {
        this.host = host;
        host.getLifecycle().addObserver(forwarder);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    public void end() {
        host.getLifecycle().removeObserver(forwarder);
        if (registry.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            registry.setCurrentState(Lifecycle.State.DESTROYED);
        }
    }
}
