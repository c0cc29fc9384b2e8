/*
 * Base activity that injects dependencies into a VersionInformationActivity_ITC subclass once a
 * Context is available, and tracks a component state holder across the activity's life. The
 * component manager is created lazily, at most once, behind a double-checked lock. It supplies
 * both the component used for injection and the state holder. onCreate fetches the holder only
 * when the Application implements ComponentManagerHolder, and onDestroy clears it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import no.nordicsemi.android.nrfmesh.node.VersionInformationActivity_ITC;
import no.nordicsemi.android.nrfmesh.viewmodels.MainBaseActivity;

public abstract class InjectableBaseActivity extends MainBaseActivity implements GeneratedComponent {

    //  延迟初始化、双重检查锁定，volatile
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public ComponentStateHolder injectionHandle;

    /**
     * Guards inject, so the component is asked to inject only once even if the context-available
     * callback runs again.
     */
    public boolean injected = false;


    //  创建ComponentManager，子类可以重写此方法
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // 构造函数
    public InjectableBaseActivity() {
        // Registering in the constructor puts the listener in place before the context is first
        // reported available.
        registerInjectionListener();
    }

    /**
     * Context 可用时进行注入
     */
    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Application 实现了 ComponentManagerHolder 时，从 ComponentManager 获取状态持有者，
     * 状态无效时为其设置 extras
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof ComponentManagerHolder) {
            injectionHandle = getComponentManager().getStateHolder();
            // Extras are set only while the holder reports itself invalid; a valid holder is left
            // unchanged.
            if (injectionHandle.isInvalid()) {
                injectionHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * The volatile field plus the re-check inside the lock mean createComponentManager runs at
     * most once, even when several threads ask at the same time.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // 创建一个ActivityComponentManager实例
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object getComponent() {
        return getComponentManager().getComponent();
    }


    /**
     * Casts the component to the injector type and this activity to
     * VersionInformationActivity_ITC. If either cast does not hold, the call fails with
     * ClassCastException.
     */
    public void inject() {
        if (!injected) {
            // 确保只注入一次
            injected = true;

            ((VersionInformationActivityInjector) getComponent())
                    .injectVersionInformationActivity(
                            (VersionInformationActivity_ITC) this);
        }

    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return super.getDefaultViewModelProviderFactory();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded(); // 调用injectIfNeeded()进行注入操作
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the Application does not implement ComponentManagerHolder, because
        // injectIfNeeded then never assigns it.
        if (injectionHandle != null) {
            injectionHandle.clear(); // 清理状态持有者
        }
    }
}
