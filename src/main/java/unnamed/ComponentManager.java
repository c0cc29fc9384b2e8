package unnamed;

import android.app.Activity;

/**
 * The component of one VM40_V2 screen, in place of Hilt's ActivityComponentManager: with plain wiring
 * the component is the application's (when it is a ComponentOwner), and the screen's state holder
 * keeps its creation extras.
 */
public final class ComponentManager {
    private final Activity activity;
    private final StateHolder stateHolder = new StateHolder();

    public ComponentManager(Activity activity) {
        this.activity = activity;
    }

    public Object component() {
        Object application = activity.getApplication();
        return application instanceof ComponentOwner ? ((ComponentOwner) application).component() : application;
    }

    public StateHolder stateHolder() {
        return stateHolder;
    }
}
