/*
 * Fetches the ViewModelComponent from ViewModelModule.INSTANCE and passes it through
 * ProvidesChecks.checkNotNull before returning it.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class PoolHolder implements Provider {

    @NonNull
    public static ViewModelComponent obtain() {
        return ProvidesChecks.checkNotNull(ViewModelModule.INSTANCE.provideViewModelComponent());
    }
}
