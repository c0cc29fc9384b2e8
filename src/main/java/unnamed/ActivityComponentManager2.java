/*
 * Builds one dependency component per activity and keeps it in a ViewModel in the activity's
 * store, so every lookup through the same store gets the same instance. generatedComponent caches
 * the component with double-checked locking. On a cache miss it asks a ViewModelProvider for
 * ActivityComponentViewModel. Only when the store has none does the factory build one: it gets a
 * builder from the context through an entry point, attaches a new ActivityComponentLifecycle made
 * from the creation extras, and pairs both in the ViewModel. retainedComponent reads that paired
 * handle, and clearing the ViewModel clears the component's ViewModelComponent.
 */
package unnamed;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ActivityComponentManager2 implements GeneratedApplication {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully assigned component
     * once another thread has set it.
     */
    public volatile ActivityComponent component;
    public final ViewModelStoreOwner activity;
    /**
     * Guards the one-time creation in generatedComponent.
     */
    public final Object lock = new Object();
    public final Context context;

    public interface ActivityComponentBuilderProvider {
        ActivityComponentBuilder getActivityComponentBuilder();
    }

    public static final class ActivityComponentViewModel extends ViewModel {
        public final ActivityComponentLifecycle savedStateHandle;
        public final ActivityComponent component;

        public ActivityComponentViewModel(ActivityComponent component, ActivityComponentLifecycle savedStateHandle) {
            this.component = component;
            this.savedStateHandle = savedStateHandle;
        }

        /**
         * When the store drops this ViewModel, the ViewModelComponent is reached through an entry
         * point on the held component and cleared.
         */
        @Override
        public void onCleared() {
            super.onCleared();
            ((ViewModelComponentImpl) ((ViewModelEntryPoint) EntryPoints2.get(this.component, ViewModelEntryPoint.class)).viewModelComponentBuilder()).clear();
        }

        public ActivityComponent getComponent() {
            return component;
        }

        public ActivityComponentLifecycle getSavedStateHandle() {
            return savedStateHandle;
        }
    }

    public interface ViewModelEntryPoint {
        ViewModelComponent viewModelComponentBuilder();
    }

    public abstract static class ViewModelModule {
        /**
         * Returns a new ViewModelComponentImpl on every call.
         */
        public static ViewModelComponent provideViewModelComponent() {
            return new ViewModelComponentImpl();
        }
    }

    public ActivityComponentManager2(ComponentActivity activity) {
        this.activity = activity;
        // The activity serves as both the ViewModel store owner and the context handed to the
        // factory.
        this.context = activity;
    }

    public final ActivityComponent createComponent() {
        // ViewModelProvider.get returns the ViewModel already in the activity's store when there
        // is one, so repeated calls yield the same component.
        return ((ActivityComponentViewModel) createViewModelProvider(activity, context).get(ActivityComponentViewModel.class)).getComponent();
    }

    @Override
    public ActivityComponent generatedComponent() {
        // Double-checked locking: the second null check inside the lock stops two threads that
        // both saw null from building two components.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    public ActivityComponentLifecycle retainedComponent() {
        // A new provider is made on each call, but it reads the same store, so the handle returned
        // is the one that was built together with the component.
        return ((ActivityComponentViewModel) createViewModelProvider(activity, context).get(ActivityComponentViewModel.class)).getSavedStateHandle();
    }

    public final ViewModelProvider createViewModelProvider(ViewModelStoreOwner store, final Context context) {
        return new ViewModelProvider(store, new ViewModelProvider.Factory() {
            @Override
            public ViewModel create(Class modelClass, CreationExtras extras) {
                // Runs only when the store holds no ActivityComponentViewModel yet; the component
                // and the ViewModel share this one handle.
                ActivityComponentLifecycle savedStateHandle = new ActivityComponentLifecycle(extras);
                ActivityComponent component = ((ActivityComponentBuilderProvider) EntryPoints.a(context, ActivityComponentBuilderProvider.class)).getActivityComponentBuilder()
                        .savedStateHandle(savedStateHandle).build();
                return new ActivityComponentViewModel(component, savedStateHandle);
            }
        });
    }
}
