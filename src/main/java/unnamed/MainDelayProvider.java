package unnamed;

/**
 * Chooses the delay source: the main dispatcher when the "kotlinx.coroutines.main.delay"
 * property is enabled and that dispatcher supports delays, otherwise the default executor.
 */
public abstract class MainDelayProvider {

    /**
     * Read once when the class loads. Changing the property afterwards has no effect.
     */
    public static final boolean mainDelayEnabled = SystemProps.getBoolean("kotlinx.coroutines.main.delay", false);
    public static final DelaySource delay;

    public static final DelaySource delay() { return delay; }

    public static final DelaySource createDelay() {
        if (!mainDelayEnabled) return DefaultDelayExecutor.INSTANCE;

        MainDispatcher candidateObject = DispatcherProvider.getMain();
        // Falls back to the default executor when the main dispatcher is missing or cannot provide
        // delays.
        if (!MainDispatcherChecks.isMissing(candidateObject)) {
            if (candidateObject instanceof DelaySource) {
                return (DelaySource) candidateObject;
            }
        }
        return DefaultDelayExecutor.INSTANCE;
    }


    static {
        // Static initialisers run in textual order, so mainDelayEnabled is already set when this
        // runs.
        delay = createDelay();
    }
}
