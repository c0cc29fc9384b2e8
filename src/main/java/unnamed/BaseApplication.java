package unnamed;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Base of MeshApplication: holds the objects there is one of per process, made on first use: the
 * mesh repository (MeshConnectionManager, with its BLE link and the mesh library) and its scanner,
 * which the view models take from here (see MeshManager).
 */
public abstract class BaseApplication extends Application {

    private final Map<Class<?>, Object> shared = new HashMap<>();

    public synchronized <T> T getShared(final Class<T> type, final Supplier<T> factory) {
        Object instance = shared.get(type);
        if (instance == null) {
            instance = factory.get();
            shared.put(type, instance);
        }
        return type.cast(instance);
    }
}
