package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import no.nordicsemi.android.nrfmesh.scenes.ScenesActivity;

/**
 * Base activity that injects {@link ScenesActivity} once a context is available.
 */
public abstract class HiltBaseActivity extends AppCompatActivity implements ComponentProvider {
  // Injects this activity as soon as a context becomes available.
  private void registerInjectListener() {
    // Registered in the constructor so injection runs as soon as the activity's context exists,
    // before subclass code in onCreate can read injected fields.
    addOnContextAvailableListener(new ContextReceiver() {
      @Override
      public void receive(Context context) {
        HiltBaseActivity.this.inject();
      }
    });
  }

  public HiltBaseActivity() { super(); registerInjectListener(); }

  // The component manager, created lazily with double-checked locking.
  public volatile ActivityComponentHolder componentManager;
  public final Object componentLock = new Object();


  public ActivityComponentLifecycle lifecycleDelegate;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only set up when the application is a GeneratedApplication; otherwise lifecycleDelegate
    // stays null, which onDestroy checks for.
    injectIfNeeded();
  }

  private void injectIfNeeded() {
    if (getApplication() instanceof GeneratedApplication) {
      this.lifecycleDelegate = getComponentManager().getLifecycle();
      if (lifecycleDelegate.isEnabled()) {
        lifecycleDelegate.attach(h0());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when injectIfNeeded skipped the setup.
    if (this.lifecycleDelegate != null) {
      lifecycleDelegate.detach();
    }
  }

  /**
   * Returns the component manager of this activity, creating it on first use.
   */
  public final ActivityComponentHolder getComponentManager() {
    // The volatile field makes a manager created on one thread visible to others; the second null
    // check stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager to be stored in this activity.
   */
  public ActivityComponentHolder createComponentManager() {
    return new ActivityComponentHolder(this);
  }


  
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
  


  public void inject() {
    // The flag keeps injection to at most one run, even if the context listener fires again.
    if (!injected) {
      injected = true;
      ((ActivityInjector) generatedComponent()).injectScenesActivity((ScenesActivity) ActivityUnwrapper.unwrap(this));
    }
  }
  public boolean injected = false;


  @Override
  public androidx.lifecycle.q.b f0() {
    return ViewModelFactoryWrapper.create(this, super.f0());
  }

}
