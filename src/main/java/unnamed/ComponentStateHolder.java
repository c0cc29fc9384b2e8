package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

/** The creation extras an activity component was built with; invalid until they are set, cleared on destroy. */
public final class ComponentStateHolder {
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
