package unnamed;

import androidx.activity.ComponentActivity;

/**
 * The activity component manager of the first commit's Hilt-style bases: the
 * app wires its view models by hand (each screen takes them from ViewModelProvider), so the
 * component it hands out has nothing to inject.
 */
public final class ActivityComponentManager {
    private final ComponentActivity activity;
    private final ComponentStateHolder stateHolder = new ComponentStateHolder();
    private final Object component = new Component();

    public ActivityComponentManager(ComponentActivity activity) {
        this.activity = activity;
    }

    public Object getComponent() {
        return component;
    }

    public Object generatedComponent() {
        return component;
    }

    public ComponentStateHolder getStateHolder() {
        return stateHolder;
    }

    public ActivityComponentLifecycle getComponentLifecycle() {
        return new ActivityComponentLifecycle();
    }

    private static final class Component implements VersionInformationActivityInjector, NodeConfigurationComponent {
        @Override
        public void inject(no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_WM500_TX activity) {
        }

        @Override
        public void injectVersionInformationActivity(no.nordicsemi.android.nrfmesh.node.VersionInformationActivity_ITC activity) {
        }
    }
}
