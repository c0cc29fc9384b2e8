package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The creation extras a VM40_V2 screen hands its view models (Hilt's SavedStateHandleHolder role):
 * set in onCreate while the holder has none, cleared in onDestroy.
 */
public final class StateHolder {
    public CreationExtras extras;

    public boolean isInvalid() {
        return extras == null;
    }
}
