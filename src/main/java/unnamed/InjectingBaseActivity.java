/*
 * Base activity that injects dependencies into a NodeConfigurationActivity_WM500_TX through a
 * lazily built ActivityComponentManager. The constructor registers a context-available listener
 * that calls inject. When the application is a ComponentManagerApplication, onCreate fetches the
 * component lifecycle helper, and onDestroy clears it. The default view-model factory is wrapped
 * by HiltViewModelFactory.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_WM500_TX;
import no.nordicsemi.android.nrfmesh.viewmodels.BaseActivity;

public abstract class InjectingBaseActivity extends BaseActivity implements GeneratedComponentManagerInterface {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Runs the component's inject once per instance; the flag is set before the call, so later
   * context-available events do nothing.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((NodeConfigurationComponent) generatedComponent()).inject((NodeConfigurationActivity_WM500_TX) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Double-checked locking on a volatile field: the unlocked read skips the lock once the manager
   * is set, and the second check under componentLock stops two racing threads from both calling
   * createComponentManager.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private void injectIfNeeded() {
    if (getApplication() instanceof ComponentManagerApplication) {
      lifecycleHelper = getComponentManager().getComponentLifecycle();

      // Extras are set only when the helper reports itself invalid, so a valid helper is left as
      // returned.
      if (lifecycleHelper.isInvalid()) {
        lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public ActivityComponentLifecycle lifecycleHelper;

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public boolean injected = false;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactory.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public InjectingBaseActivity() {
    registerInjectionListener();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The helper stays null when the application is not a ComponentManagerApplication, because
    // injectIfNeeded then never assigns it.
    if (lifecycleHelper != null) {
      lifecycleHelper.clear();
    }
  }
}
