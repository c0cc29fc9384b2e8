/*
 * Base activity that injects dependencies into a ReconnectActivity through a lazily built
 * ActivityComponentManager. A context-available listener registered in the constructor calls
 * inject. When the application is a ComponentManagerApplication, onCreate fetches the lifecycle
 * helper, and onDestroy clears it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import no.nordicsemi.android.nrfmesh.ble.ReconnectActivity;

public abstract class ReconnectActivityBase extends AppCompatActivity implements GeneratedComponentManagerInterface {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * The injected flag makes inject a no-op after its first call, however many context-available
   * events arrive.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((ReconnectActivityComponent) generatedComponent()).inject((ReconnectActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * A volatile read plus a recheck inside componentLock means createComponentManager runs at most
   * once, even if threads race here.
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

      // h0() supplies the extras, and only a helper that reports itself invalid receives them.
      if (lifecycleHelper.isInvalid()) {
        lifecycleHelper.setExtras(h0());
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

  /**
   * Wraps the factory from super.f0() in HiltViewModelFactory.
   */
  @Override
  public androidx.lifecycle.q.b f0() {
    return HiltViewModelFactory.createFactory(this, super.f0());
  }

  public ReconnectActivityBase() {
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
    if (lifecycleHelper != null) {
      lifecycleHelper.clear();
    }
  }
}
