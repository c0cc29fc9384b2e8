package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * The view model factory of a VM40_V2 screen (Hilt's DefaultViewModelFactories role). The app's view
 * models are plain AndroidViewModels, so the activity's default factory makes them.
 */
public final class ViewModelFactories {
    private ViewModelFactories() {
    }

    public static ViewModelProvider.Factory activityFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return delegate;
    }
}
