package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The component state InjectingBaseActivity keeps when the application is a component manager. With
 * the app's plain wiring the application is none, so this only holds the creation extras it is given.
 */
public final class ActivityComponentLifecycle {
    private CreationExtras extras;

    public boolean isInvalid() {
        return extras == null;
    }

    public void setExtras(CreationExtras extras) {
        this.extras = extras;
    }

    public void clear() {
        extras = null;
    }
}
