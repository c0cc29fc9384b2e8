/*
 * Builds a chain of nested dependency components for the app's mesh and BLE objects. builder()
 * leads to AppComponentImpl, which holds app-wide providers for MeshManagerApi, BleCommand and
 * MeshConnectionManager. Its c() starts the activity-retained builder, that component's a() starts
 * the activity builder, and the activity's p0() starts the fragment builder. The activity's a()
 * pairs a key map with a ViewModelComponentBuilder, whose component maps names to view-model
 * providers. Every provider is a SwitchingProvider that picks what to create from an int id in
 * get(), and each builder must receive its input before build().
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import no.nordicsemi.android.mesh.MeshManagerApi;
import no.nordicsemi.android.nrfmesh.AudioFragment;
import no.nordicsemi.android.nrfmesh.GroupControlsActivity;
import no.nordicsemi.android.nrfmesh.HelpFragment;
import no.nordicsemi.android.nrfmesh.MainActivity;
import no.nordicsemi.android.nrfmesh.NetworkFragment;
import no.nordicsemi.android.nrfmesh.NetworkFragment_Old;
import no.nordicsemi.android.nrfmesh.ProvisioningActivity;
import no.nordicsemi.android.nrfmesh.SetGroupControlsActivity;
import no.nordicsemi.android.nrfmesh.SettingsFragment;
import no.nordicsemi.android.nrfmesh.SplashActivity;
import no.nordicsemi.android.nrfmesh.WorkBenchFragment;
import no.nordicsemi.android.nrfmesh.audio.AudioDeleteListActivity;
import no.nordicsemi.android.nrfmesh.ble.ReconnectActivity;
import no.nordicsemi.android.nrfmesh.ble.ScannerActivity;
import no.nordicsemi.android.nrfmesh.ble.ScannerActivity_All;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.export.ExportNetworkActivity;
import no.nordicsemi.android.nrfmesh.keys.AddAppKeyActivity;
import no.nordicsemi.android.nrfmesh.keys.AddAppKeysActivity;
import no.nordicsemi.android.nrfmesh.keys.AddNetKeyActivity;
import no.nordicsemi.android.nrfmesh.keys.AddNetKeysActivity;
import no.nordicsemi.android.nrfmesh.keys.AppKeysActivity;
import no.nordicsemi.android.nrfmesh.keys.EditAppKeyActivity;
import no.nordicsemi.android.nrfmesh.keys.EditNetKeyActivity;
import no.nordicsemi.android.nrfmesh.keys.NetKeysActivity;
import no.nordicsemi.android.nrfmesh.node.CertificationInformationActivity;
import no.nordicsemi.android.nrfmesh.node.ConfigurationClientActivity;
import no.nordicsemi.android.nrfmesh.node.ConfigurationServerActivity;
import no.nordicsemi.android.nrfmesh.node.GenericLevelServerActivity;
import no.nordicsemi.android.nrfmesh.node.GenericModelConfigurationActivity;
import no.nordicsemi.android.nrfmesh.node.GenericOnOffServerActivity;
import no.nordicsemi.android.nrfmesh.node.HeartbeatPublicationActivity;
import no.nordicsemi.android.nrfmesh.node.HeartbeatSubscriptionActivity;
import no.nordicsemi.android.nrfmesh.node.ModelConfigurationActivity;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_BooMax;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_ITC;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_SD100;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_Test;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_VM40;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_WM500_RX;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_WM500_TX;
import no.nordicsemi.android.nrfmesh.node.NodeDataAllSetActivity_BooMax;
import no.nordicsemi.android.nrfmesh.node.NodeDataAllSetActivity_ITC;
import no.nordicsemi.android.nrfmesh.node.NodeDataAllSetActivity_VM40;
import no.nordicsemi.android.nrfmesh.node.NodeDataSetActivity_BooMax;
import no.nordicsemi.android.nrfmesh.node.NodeDataSetActivity_ITC;
import no.nordicsemi.android.nrfmesh.node.NodeDataSetActivity_SD100;
import no.nordicsemi.android.nrfmesh.node.NodeDataSetActivity_SD100_Presuppose;
import no.nordicsemi.android.nrfmesh.node.NodeDataSetActivity_SD100_Presuppose_Set;
import no.nordicsemi.android.nrfmesh.node.NodeDataSetActivity_VM40;
import no.nordicsemi.android.nrfmesh.node.NodeDataSetActivity_WM500_RX;
import no.nordicsemi.android.nrfmesh.node.NodeDataSetActivity_WM500_RX_Freq_Scan;
import no.nordicsemi.android.nrfmesh.node.NodeDataSetActivity_WM500_RX_body;
import no.nordicsemi.android.nrfmesh.node.NodeDataSetActivity_WM500_TX;
import no.nordicsemi.android.nrfmesh.node.NodeDataSetActivity_WM500_TX_body;
import no.nordicsemi.android.nrfmesh.node.NodeDataTx1SetActivity_VM40;
import no.nordicsemi.android.nrfmesh.node.NodeDataTx2SetActivity_VM40;
import no.nordicsemi.android.nrfmesh.node.NodeDataTxSetActivity_BooMax;
import no.nordicsemi.android.nrfmesh.node.NodeDetailsActivity;
import no.nordicsemi.android.nrfmesh.node.PublicationSettingsActivity;
import no.nordicsemi.android.nrfmesh.node.SceneServerModelActivity;
import no.nordicsemi.android.nrfmesh.node.SceneSetupServerModelActivity;
import no.nordicsemi.android.nrfmesh.node.SensorServerActivity;
import no.nordicsemi.android.nrfmesh.node.VendorModelActivity;
import no.nordicsemi.android.nrfmesh.node.VersionInformationActivity;
import no.nordicsemi.android.nrfmesh.node.VersionInformationActivity_ITC;
import no.nordicsemi.android.nrfmesh.node.VersionInformationActivity_ITC_Host;
import no.nordicsemi.android.nrfmesh.node.VersionInformationActivity_ITC_Test;
import no.nordicsemi.android.nrfmesh.ota.OtaUpdateActivity;
import no.nordicsemi.android.nrfmesh.ota.OtaUpdateDetailsActivity;
import no.nordicsemi.android.nrfmesh.ota.OtaUpdateRepairActivity;
import no.nordicsemi.android.nrfmesh.provisioners.AddProvisionerActivity;
import no.nordicsemi.android.nrfmesh.provisioners.EditProvisionerActivity;
import no.nordicsemi.android.nrfmesh.provisioners.ProvisionersActivity;
import no.nordicsemi.android.nrfmesh.provisioners.RangesActivity;
import no.nordicsemi.android.nrfmesh.scenes.ScenesActivity;

/**
 * Holds no state of its own. All behavior sits in the static builder() entry point and the nested
 * builder and component classes, which pass parent components down the chain.
 */
public abstract class DaggerComponent {
  /**
   * Each call returns a new Builder, and each Builder builds a new AppComponentImpl, so separate
   * graphs never share providers.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Must be supplied through setModule before build(). It becomes the app component's
     * applicationModule, which tb.a reads whenever the mesh API, a BleCommand or a MeshRepository
     * is created.
     */
    public sb module;

    /**
     * A public field with no setter here. build() fills it with a new MeshModule only when it is
     * still null, so a value assigned directly before build() is kept.
     */
    public MeshModule activityRetainedModule;

    /**
     * Private, so builder() is the only way to obtain an instance.
     */
    private Builder() {
    }

    /**
     * Stores the result of passing the argument through eb2.b and returns this, so the call can be
     * chained straight into build().
     */
    public Builder setModule(sb module) {
      this.module = eb2.b(module);
      return this;
    }

    /**
     * Hands the module and sb.class to eb2.a, fills a missing activityRetainedModule, then builds
     * the app component from both values.
     */
    public SingletonC build() {
      eb2.a(module, sb.class);
      // Only a null field is replaced. For example, calling build() twice on one Builder reuses
      // the MeshModule created by the first call.
      if (activityRetainedModule == null) {
        this.activityRetainedModule = new MeshModule();
      }
      // A fresh AppComponentImpl is created per build(). Its constructor stores both modules
      // before creating its three providers.
      return new AppComponentImpl(module, activityRetainedModule);
    }
  }

  /**
   * Obtained from AppComponentImpl.c(). It collects an no2 through a() and then builds one
   * activity-retained component tied to that app component.
   */
  public static final class ActivityRetainedComponentBuilder implements r4 {
    /**
     * The parent handed to every component this builder creates. Through it, those components
     * reach meshClientProvider.
     */
    public final AppComponentImpl appComponent;

    /**
     * Set by a() and passed by build() to the new component's constructor, which forwards it to
     * initialize.
     */
    public no2 module;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder a(no2 module) {
      this.module = eb2.b(module);
      return this;
    }

    @Override
    public ActivityRetainedC build() {
      eb2.a(module, no2.class);
      return new ActivityRetainedComponentImpl(appComponent, module);
    }
  }

  /**
   * Obtained from ActivityRetainedComponentImpl.a(). It carries both parent components so the
   * activity component can later pass them on to fragment and view-model builders.
   */
  public static final class ActivityComponentBuilder implements z1 {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Set by a() and given to the ActivityComponentImpl constructor by build().
     */
    public Activity activity;

    private ActivityComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder a(Activity activity) {
      this.activity = eb2.b(activity);
      return this;
    }

    @Override
    public ActivityC build() {
      eb2.a(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Obtained from ActivityComponentImpl.p0(). It holds three parents because the fragment
   * component forwards its a() call to the activity component.
   */
  public static final class FragmentComponentBuilder implements mj0 {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Required by FragmentComponentImpl.a(), which delegates to this activity component to get its
     * view-model factory.
     */
    public final ActivityComponentImpl activityComponent;

    public Fragment fragment;

    private FragmentComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder a(Fragment fragment) {
      this.fragment = eb2.b(fragment);
      return this;
    }

    @Override
    public FragmentC build() {
      eb2.a(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  /**
   * Created afresh by each ActivityComponentImpl.a() call. It needs both a lifecycle owner through
   * a() and an oa3 through b() before build().
   */
  public static final class ViewModelComponentBuilder implements ma3 {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Set by a(). build() passes it to the new component's initialize.
     */
    public androidx.lifecycle.m lifecycleOwner;

    /**
     * Set by b(). It is checked alongside the lifecycle owner in build().
     */
    public oa3 owner;

    private ViewModelComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder a(androidx.lifecycle.m lifecycleOwner) {
      this.lifecycleOwner = eb2.b(lifecycleOwner);
      return this;
    }

    @Override
    public ViewModelComponentBuilder b(oa3 owner) {
      this.owner = eb2.b(owner);
      return this;
    }

    @Override
    public ViewModelC build() {
      eb2.a(lifecycleOwner, androidx.lifecycle.m.class);
      eb2.a(owner, oa3.class);
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, lifecycleOwner, owner);
    }
  }

  /**
   * Holds one provider per view model and exposes them by key through b(). SwitchingProvider.get()
   * creates each view model with the app's MeshConnectionManager.
   */
  public static final class ViewModelComponentImpl extends ViewModelC {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Field initializers run before the constructor body, so this self reference is already set
     * when initialize passes it to each SwitchingProvider. Cases 10, 21 and 23 use it to call
     * createRepository.
     */
    public final ViewModelComponentImpl viewModelComponentImpl = this;

    /**
     * Each lc2 field from here on holds a SwitchingProvider whose id is its place in initialize.
     * The ids run from 0 for this field to 23 for networkFragmentViewModel_OldProvider.
     */
    public lc2 sessionViewModelProvider;

    /**
     * Id 1. Its get() returns SourceWrapperFactory.wrap applied to the app's
     * MeshConnectionManager.
     */
    public lc2 addAppKeyViewModelProvider;

    /**
     * Id 2. b() registers it under ByteTags.tag rather than a BindingKey name.
     */
    public lc2 addAppKeysViewModelProvider;

    public lc2 addNetKeyViewModelProvider;

    /**
     * Id 4. Its get() returns DataFactory.create for the MeshConnectionManager.
     */
    public lc2 addNetKeysViewModelProvider;

    /**
     * Id 5. Its get() returns DelegateFactory.createDelegate for the MeshConnectionManager.
     */
    public lc2 addProvisionerViewModelProvider;

    public lc2 appKeyViewModelProvider;

    public lc2 appKeysViewModelProvider;

    public lc2 audioRecordViewModelProvider;

    /**
     * Id 9. Its get() returns DataSourceFactory.of for the MeshConnectionManager.
     */
    public lc2 certificationInformationViewModelProvider;

    /**
     * Id 10. It is one of three providers whose view model also receives a new MeshRepository.
     */
    public lc2 configurationClientViewModelProvider;

    public lc2 configurationServerViewModelProvider;

    public lc2 dataViewModelProvider;

    public lc2 dataViewModel_SD100Provider;

    public lc2 exportNetworkViewModelProvider;

    /**
     * Id 15. b() registers it under StringConstants.constantString.
     */
    public lc2 genericModelConfigurationViewModelProvider;

    public lc2 groupControlsViewModelProvider;

    /**
     * Id 17. b() registers it under TagConstants.DEFAULT_TAG.
     */
    public lc2 heartbeatPublicationViewModelProvider;

    public lc2 heartbeatSubscriptionViewModelProvider;

    public lc2 mainActivityViewModelProvider;

    public lc2 mainViewModelProvider;

    /**
     * Id 21. It also receives a new MeshRepository from createRepository.
     */
    public lc2 netKeysViewModelProvider;

    public lc2 networkFragmentViewModelProvider;

    /**
     * Id 23, the last id. It also receives a new MeshRepository.
     */
    public lc2 networkFragmentViewModel_OldProvider;

    private ViewModelComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        androidx.lifecycle.m lifecycleOwnerParam, oa3 ownerParam) {
      // Parents are stored before initialize runs because every SwitchingProvider built there
      // keeps references to them.
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;

      initialize(lifecycleOwnerParam, ownerParam);

    }

    /**
     * Builds a new MeshRepository on each call from tb.a over the application module and the
     * object returned by the app's meshManagerApiProvider. Nothing here caches the result, so view
     * models from ids 10, 21 and 23 each get their own repository.
     */
    public final MeshRepository createRepository() {
      return new MeshRepository(tb.a(appComponent.applicationModule), (MeshManagerApi) appComponent.meshManagerApiProvider.get());
    }

    /**
     * The numbers here must match the case labels in SwitchingProvider.get(). Swapping two ids
     * would swap the view models that b() hands out under those keys. The providers are built here
     * but create nothing until get() is called.
     */
    public final void initialize(final androidx.lifecycle.m lifecycleOwnerParam,
        final oa3 ownerParam) {
      this.sessionViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 0);
      this.addAppKeyViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 1);
      this.addAppKeysViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 2);
      this.addNetKeyViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 3);
      this.addNetKeysViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 4);
      this.addProvisionerViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 5);
      this.appKeyViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 6);
      this.appKeysViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 7);
      this.audioRecordViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 8);
      this.certificationInformationViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 9);
      this.configurationClientViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 10);
      this.configurationServerViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 11);
      this.dataViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 12);
      this.dataViewModel_SD100Provider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 13);
      this.exportNetworkViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 14);
      this.genericModelConfigurationViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 15);
      this.groupControlsViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 16);
      this.heartbeatPublicationViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 17);
      this.heartbeatSubscriptionViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 18);
      this.mainActivityViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 19);
      this.mainViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 20);
      this.netKeysViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 21);
      this.networkFragmentViewModelProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 22);
      this.networkFragmentViewModel_OldProvider = new SwitchingProvider(appComponent, activityRetainedComponent, viewModelComponentImpl, 23);
    }

    @Override
    public Map a() {
      return Collections.EMPTY_MAP;
    }

    @Override
    public Map b() {
      return a31.a(s61.b(24).c(SessionViewModelBindingKey.name, sessionViewModelProvider).c(AddAppKeyViewModelBindingKey.name, addAppKeyViewModelProvider).c(ByteTags.tag, addAppKeysViewModelProvider).c(AddNetKeyViewModelBindingKey.name, addNetKeyViewModelProvider).c(AddNetKeysViewModelBindingKey.name, addNetKeysViewModelProvider).c(AddProvisionerViewModelBindingKey.name, addProvisionerViewModelProvider).c(AppKeyViewModelBindingKey.name, appKeyViewModelProvider).c(AppKeysViewModelBindingKey.name, appKeysViewModelProvider).c(AudioRecordViewModelBindingKey.name, audioRecordViewModelProvider).c(CertificationInformationViewModelBindingKey.name, certificationInformationViewModelProvider).c(ConfigurationClientViewModelBindingKey.name, configurationClientViewModelProvider).c(ConfigurationServerViewModelBindingKey.name, configurationServerViewModelProvider).c(DataViewModelBindingKey.name, dataViewModelProvider).c(DataViewModel_SD100BindingKey.name, dataViewModel_SD100Provider).c(ExportNetworkViewModelBindingKey.name, exportNetworkViewModelProvider).c(StringConstants.constantString, genericModelConfigurationViewModelProvider).c(GroupControlsViewModelBindingKey.name, groupControlsViewModelProvider).c(TagConstants.DEFAULT_TAG, heartbeatPublicationViewModelProvider).c(HeartbeatSubscriptionViewModelBindingKey.name, heartbeatSubscriptionViewModelProvider).c(MainActivityViewModelBindingKey.name, mainActivityViewModelProvider).c(MainViewModelBindingKey.name, mainViewModelProvider).c(NetKeysViewModelBindingKey.name, netKeysViewModelProvider).c(NetworkFragmentViewModelBindingKey.name, networkFragmentViewModelProvider).c(NetworkFragmentViewModel_OldBindingKey.name, networkFragmentViewModel_OldProvider).a());
    }

    // Creates the view model selected by id.
    public static final class SwitchingProvider implements lc2 {
      /**
       * Source of meshClientProvider for every case, and of meshManagerApiProvider through
       * createRepository.
       */
      public final AppComponentImpl appComponent;

      public final ActivityRetainedComponentImpl activityRetainedComponent;

      /**
       * Read only by cases 10, 21 and 23, which need createRepository.
       */
      public final ViewModelComponentImpl viewModelComponentImpl;

      /**
       * Fixed at construction by initialize. For example, id 13 makes get() return
       * DataViewModel_SD100Factory.create for the MeshConnectionManager.
       */
      public final int id;

      public SwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          // Id 0, registered in b() under SessionViewModelBindingKey.name.
          return SessionFactory.create((MeshConnectionManager) appComponent.meshClientProvider.get());

          case 1:
          return SourceWrapperFactory.wrap((MeshConnectionManager) appComponent.meshClientProvider.get());

          case 2:
          return AddAppKeysViewModelFactory.create((MeshConnectionManager) appComponent.meshClientProvider.get());

          case 3:
          return AddNetKeyViewModelFactory.create((MeshConnectionManager) appComponent.meshClientProvider.get());

          case 4:
          return DataFactory.create((MeshConnectionManager) appComponent.meshClientProvider.get());

          case 5:
          return DelegateFactory.createDelegate((MeshConnectionManager) appComponent.meshClientProvider.get());

          case 6:
          return AppKeyViewModelFactory.create((MeshConnectionManager) appComponent.meshClientProvider.get());

          case 7:
          return AppKeysViewModelFactory.create((MeshConnectionManager) appComponent.meshClientProvider.get());

          case 8:
          return AudioRecordViewModelFactory.create((MeshConnectionManager) appComponent.meshClientProvider.get());

          case 9:
          return DataSourceFactory.of((MeshConnectionManager) appComponent.meshClientProvider.get());

          case 10:
          // Besides the connection manager, it passes a repository built fresh by createRepository
          // on this call.
          return ConfigurationClientViewModelFactory.create((MeshConnectionManager) appComponent.meshClientProvider.get(), viewModelComponentImpl.createRepository());

          case 11:
          return ConfigurationServerViewModelFactory.create((MeshConnectionManager) appComponent.meshClientProvider.get());

          case 12:
          return DataViewModelFactory.create((MeshConnectionManager) appComponent.meshClientProvider.get());

          case 13:
          return DataViewModel_SD100Factory.create((MeshConnectionManager) appComponent.meshClientProvider.get());

          case 14:
          return ExportNetworkViewModelFactory.create((MeshConnectionManager) appComponent.meshClientProvider.get());

          case 15:
          return GenericModelConfigurationViewModelFactory.create((MeshConnectionManager) appComponent.meshClientProvider.get());

          case 16:
          return GroupControlsViewModelFactory.create((MeshConnectionManager) appComponent.meshClientProvider.get());

          case 17:
          return HeartbeatPublicationViewModelFactory.create((MeshConnectionManager) appComponent.meshClientProvider.get());

          case 18:
          return HeartbeatSubscriptionViewModelFactory.create((MeshConnectionManager) appComponent.meshClientProvider.get());

          case 19:
          return MainActivityViewModelFactory.create((MeshConnectionManager) appComponent.meshClientProvider.get());

          case 20:
          return MainViewModelFactory.create((MeshConnectionManager) appComponent.meshClientProvider.get());

          case 21:
          // Like case 10, it pairs the connection manager with a newly built MeshRepository.
          return NetKeysViewModelFactory.create((MeshConnectionManager) appComponent.meshClientProvider.get(), viewModelComponentImpl.createRepository());

          case 22:
          return NetworkFragmentViewModelFactory.create((MeshConnectionManager) appComponent.meshClientProvider.get());

          case 23:
          // The last id that initialize assigns. It also takes a fresh repository.
          return NetworkFragmentViewModel_OldFactory.create((MeshConnectionManager) appComponent.meshClientProvider.get(), viewModelComponentImpl.createRepository());

          // initialize assigns only ids 0 to 23, so this branch is reached only by a
          // SwitchingProvider built elsewhere with another id. The AssertionError carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Sits between the app and activity components. It owns one lifecycle provider and creates an
   * ActivityComponentBuilder per a() call.
   */
  public static final class ActivityRetainedComponentImpl extends ActivityRetainedC {
    public final AppComponentImpl appComponent;

    /**
     * Self reference given to the lifecycle SwitchingProvider and to each ActivityComponentBuilder
     * as their retained parent.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    /**
     * Holds SwitchingProvider id 0 wrapped by o90.b. b() reads it and casts the result to u4.
     */
    public lc2 activityRetainedLifecycleProvider;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponent,
        no2 activityComponentModule) {
      this.appComponent = appComponent;

      initialize(activityComponentModule);

    }

    public final void initialize(final no2 activityComponentModule) {
      // Creates the single provider this component owns. Its get() reaches case 0, which returns
      // t4.a().
      this.activityRetainedLifecycleProvider = o90.b(new SwitchingProvider(appComponent, activityRetainedComponentImpl, 0));
    }

    @Override
    public z1 a() {
      return new ActivityComponentBuilder(appComponent, activityRetainedComponentImpl);
    }

    @Override
    public u4 b() {
      return (u4) activityRetainedLifecycleProvider.get();
    }

    /**
     * Dispatches on id like the other SwitchingProviders. Only id 0 is defined here.
     */
    public static final class SwitchingProvider implements lc2 {
      public final AppComponentImpl appComponent;

      public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      public final int id;

      public SwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          return t4.a();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-activity component. It hands out fragment builders through p0() and a view-model factory
   * through a(), both carrying the app and retained parents.
   */
  public static final class ActivityComponentImpl extends ActivityC {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Self reference passed to each FragmentComponentBuilder, whose fragment component calls back
     * into a() on it.
     */
    public final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public mj0 p0() {
      return new FragmentComponentBuilder(appComponent, activityRetainedComponent, activityComponentImpl);
    }

    @Override
    public n20.c a() {
      return o20.a(getViewModelKeys(), new ViewModelComponentBuilder(appComponent, activityRetainedComponent));
    }

    /**
     * Lists the same 24 view models in the same order as ViewModelComponentImpl.b(), but keyed by
     * each KeyModuleKey.name with the value from the matching KeyModule.provide(). Here ids 2, 15
     * and 17 also use KeyModuleKey names.
     */
    public Map getViewModelKeys() {
      return a31.a(s61.b(24).c(SessionViewModelKeyModuleKey.name, SessionViewModelKeyModule.provide()).c(AddAppKeyViewModelKeyModuleKey.name, AddAppKeyViewModelKeyModule.provide()).c(AddAppKeysViewModelKeyModuleKey.name, AddAppKeysViewModelKeyModule.provide()).c(AddNetKeyViewModelKeyModuleKey.name, AddNetKeyViewModelKeyModule.provide()).c(AddNetKeysViewModelKeyModuleKey.name, AddNetKeysViewModelKeyModule.provide())
          .c(AddProvisionerViewModelKeyModuleKey.name, AddProvisionerViewModelKeyModule.provide()).c(AppKeyViewModelKeyModuleKey.name, AppKeyViewModelKeyModule.provide()).c(AppKeysViewModelKeyModuleKey.name, AppKeysViewModelKeyModule.provide()).c(AudioRecordViewModelKeyModuleKey.name, AudioRecordViewModelKeyModule.provide()).c(CertificationInformationViewModelKeyModuleKey.name, CertificationInformationViewModelKeyModule.provide())
          .c(ConfigurationClientViewModelKeyModuleKey.name, ConfigurationClientViewModelKeyModule.provide()).c(ConfigurationServerViewModelKeyModuleKey.name, ConfigurationServerViewModelKeyModule.provide()).c(DataViewModelKeyModuleKey.name, DataViewModelKeyModule.provide()).c(DataViewModel_SD100KeyModuleKey.name, DataViewModel_SD100KeyModule.provide()).c(ExportNetworkViewModelKeyModuleKey.name, ExportNetworkViewModelKeyModule.provide())
          .c(GenericModelConfigurationViewModelKeyModuleKey.name, GenericModelConfigurationViewModelKeyModule.provide()).c(GroupControlsViewModelKeyModuleKey.name, GroupControlsViewModelKeyModule.provide()).c(HeartbeatPublicationViewModelKeyModuleKey.name, HeartbeatPublicationViewModelKeyModule.provide()).c(HeartbeatSubscriptionViewModelKeyModuleKey.name, HeartbeatSubscriptionViewModelKeyModule.provide()).c(MainActivityViewModelKeyModuleKey.name, MainActivityViewModelKeyModule.provide())
          .c(MainViewModelKeyModuleKey.name, MainViewModelKeyModule.provide()).c(NetKeysViewModelKeyModuleKey.name, NetKeysViewModelKeyModule.provide()).c(NetworkFragmentViewModelKeyModuleKey.name, NetworkFragmentViewModelKeyModule.provide()).c(NetworkFragmentViewModel_OldKeyModuleKey.name, NetworkFragmentViewModel_OldKeyModule.provide()).a());
    }

    @Override
    public void injectGenericOnOffServerActivity(GenericOnOffServerActivity genericOnOffServerActivity) {
    }

    @Override
    public void injectPublicationSettingsActivity(PublicationSettingsActivity publicationSettingsActivity) {
    }

    @Override
    public void injectProvisioningActivity(ProvisioningActivity provisioningActivity) {
    }

    @Override
    public void injectNodeConfigurationActivity(NodeConfigurationActivity nodeConfigurationActivity) {
    }

    @Override
    public void injectNodeConfigurationActivity_SD100(NodeConfigurationActivity_SD100 nodeConfigurationActivity_SD100) {
    }

    @Override
    public void injectNodeConfigurationActivity_ITC(NodeConfigurationActivity_ITC nodeConfigurationActivity_ITC) {
    }

    @Override
    public void injectNodeDataTx1SetActivity_VM40(NodeDataTx1SetActivity_VM40 nodeDataTx1SetActivity_VM40) {
    }

    @Override
    public void injectSceneServerModelActivity(SceneServerModelActivity sceneServerModelActivity) {
    }

    @Override
    public void injectVersionInformationActivity_ITC_Test(VersionInformationActivity_ITC_Test versionInformationActivity_ITC_Test) {
    }

    @Override
    public void injectOtaUpdateRepairActivity(OtaUpdateRepairActivity otaUpdateRepairActivity) {
    }

    @Override
    public void injectNodeConfigurationActivity_Test(NodeConfigurationActivity_Test nodeConfigurationActivity_Test) {
    }

    @Override
    public void injectNodeDataSetActivity_SD100(NodeDataSetActivity_SD100 nodeDataSetActivity_SD100) {
    }

    @Override
    public void injectExportNetworkActivity(ExportNetworkActivity exportNetworkActivity) {
    }

    @Override
    public void injectVendorModelActivity(VendorModelActivity vendorModelActivity) {
    }

    @Override
    public void injectVersionInformationActivity_ITC_Host(VersionInformationActivity_ITC_Host versionInformationActivity_ITC_Host) {
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    @Override
    public void injectAddAppKeyActivity(AddAppKeyActivity addAppKeyActivity) {
    }

    @Override
    public void injectNodeDataSetActivity_SD100_Presuppose(NodeDataSetActivity_SD100_Presuppose nodeDataSetActivity_SD100_Presuppose) {
    }

    @Override
    public void injectNodeDataSetActivity_VM40(NodeDataSetActivity_VM40 nodeDataSetActivity_VM40) {
    }

    @Override
    public void injectAddProvisionerActivity(AddProvisionerActivity addProvisionerActivity) {
    }

    @Override
    public void injectGenericModelConfigurationActivity(GenericModelConfigurationActivity genericModelConfigurationActivity) {
    }

    @Override
    public void injectRangesActivity(RangesActivity rangesActivity) {
    }

    @Override
    public void injectOtaUpdateActivity(OtaUpdateActivity otaUpdateActivity) {
    }

    @Override
    public void injectScenesActivity(ScenesActivity scenesActivity) {
    }

    @Override
    public void injectCertificationInformationActivity(CertificationInformationActivity certificationInformationActivity) {
    }

    @Override
    public void injectNodeConfigurationActivity_WM500_TX(NodeConfigurationActivity_WM500_TX nodeConfigurationActivity_WM500_TX) {
    }

    @Override
    public void injectNodeDataSetActivity_BooMax(NodeDataSetActivity_BooMax nodeDataSetActivity_BooMax) {
    }

    @Override
    public void injectSetGroupControlsActivity(SetGroupControlsActivity setGroupControlsActivity) {
    }

    @Override
    public void injectEditNetKeyActivity(EditNetKeyActivity editNetKeyActivity) {
    }

    @Override
    public void injectNodeDataSetActivity_ITC(NodeDataSetActivity_ITC nodeDataSetActivity_ITC) {
    }

    @Override
    public void injectNodeConfigurationActivity_WM500_RX(NodeConfigurationActivity_WM500_RX nodeConfigurationActivity_WM500_RX) {
    }

    @Override
    public void injectConfigurationClientActivity(ConfigurationClientActivity configurationClientActivity) {
    }

    @Override
    public void injectNetKeysActivity(NetKeysActivity netKeysActivity) {
    }

    @Override
    public void injectHeartbeatPublicationActivity(HeartbeatPublicationActivity heartbeatPublicationActivity) {
    }

    @Override
    public void injectAddNetKeyActivity(AddNetKeyActivity addNetKeyActivity) {
    }

    @Override
    public void injectSceneSetupServerModelActivity(SceneSetupServerModelActivity sceneSetupServerModelActivity) {
    }

    @Override
    public void injectNodeConfigurationActivity_BooMax(NodeConfigurationActivity_BooMax nodeConfigurationActivity_BooMax) {
    }

    @Override
    public void injectAppKeysActivity(AppKeysActivity appKeysActivity) {
    }

    @Override
    public void injectModelConfigurationActivity(ModelConfigurationActivity modelConfigurationActivity) {
    }

    @Override
    public void injectAddAppKeysActivity(AddAppKeysActivity addAppKeysActivity) {
    }

    @Override
    public void injectNodeDataTx2SetActivity_VM40(NodeDataTx2SetActivity_VM40 nodeDataTx2SetActivity_VM40) {
    }

    @Override
    public void injectNodeDataAllSetActivity_ITC(NodeDataAllSetActivity_ITC nodeDataAllSetActivity_ITC) {
    }

    @Override
    public void injectConfigurationServerActivity(ConfigurationServerActivity configurationServerActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectHeartbeatSubscriptionActivity(HeartbeatSubscriptionActivity heartbeatSubscriptionActivity) {
    }

    @Override
    public void injectNodeDataSetActivity_WM500_TX(NodeDataSetActivity_WM500_TX nodeDataSetActivity_WM500_TX) {
    }

    @Override
    public void injectOtaUpdateDetailsActivity(OtaUpdateDetailsActivity otaUpdateDetailsActivity) {
    }

    @Override
    public void injectEditAppKeyActivity(EditAppKeyActivity editAppKeyActivity) {
    }

    @Override
    public void injectReconnectActivity(ReconnectActivity reconnectActivity) {
    }

    @Override
    public void injectNodeDataSetActivity_WM500_RX(NodeDataSetActivity_WM500_RX nodeDataSetActivity_WM500_RX) {
    }

    @Override
    public void injectVersionInformationActivity(VersionInformationActivity versionInformationActivity) {
    }

    @Override
    public void injectNodeConfigurationActivity_VM40(NodeConfigurationActivity_VM40 nodeConfigurationActivity_VM40) {
    }

    @Override
    public void injectNodeDataAllSetActivity_BooMax(NodeDataAllSetActivity_BooMax nodeDataAllSetActivity_BooMax) {
    }

    @Override
    public void injectNodeDataTxSetActivity_BooMax(NodeDataTxSetActivity_BooMax nodeDataTxSetActivity_BooMax) {
    }

    @Override
    public void injectNodeDataSetActivity_WM500_RX_Freq_Scan(NodeDataSetActivity_WM500_RX_Freq_Scan nodeDataSetActivity_WM500_RX_Freq_Scan) {
    }

    @Override
    public void injectEditProvisionerActivity(EditProvisionerActivity editProvisionerActivity) {
    }

    @Override
    public void injectNodeDataSetActivity_WM500_TX_body(NodeDataSetActivity_WM500_TX_body nodeDataSetActivity_WM500_TX_body) {
    }

    @Override
    public void injectAudioDeleteListActivity(AudioDeleteListActivity audioDeleteListActivity) {
    }

    @Override
    public void injectVersionInformationActivity_ITC(VersionInformationActivity_ITC versionInformationActivity_ITC) {
    }

    @Override
    public void injectGenericLevelServerActivity(GenericLevelServerActivity genericLevelServerActivity) {
    }

    @Override
    public void injectScannerActivity(ScannerActivity scannerActivity) {
    }

    @Override
    public void injectNodeDataSetActivity_WM500_RX_body(NodeDataSetActivity_WM500_RX_body nodeDataSetActivity_WM500_RX_body) {
    }

    @Override
    public void injectSensorServerActivity(SensorServerActivity sensorServerActivity) {
    }

    @Override
    public void injectGroupControlsActivity(GroupControlsActivity groupControlsActivity) {
    }

    @Override
    public void injectNodeDataSetActivity_SD100_Presuppose_Set(NodeDataSetActivity_SD100_Presuppose_Set nodeDataSetActivity_SD100_Presuppose_Set) {
    }

    @Override
    public void injectScannerActivity_All(ScannerActivity_All scannerActivity_All) {
    }

    @Override
    public void injectNodeDetailsActivity(NodeDetailsActivity nodeDetailsActivity) {
    }

    @Override
    public void injectProvisionersActivity(ProvisionersActivity provisionersActivity) {
    }

    @Override
    public void injectAddNetKeysActivity(AddNetKeysActivity addNetKeysActivity) {
    }

    @Override
    public void injectNodeDataAllSetActivity_VM40(NodeDataAllSetActivity_VM40 nodeDataAllSetActivity_VM40) {
    }
  }

  /**
   * Per-fragment component. Its only non-empty method forwards to the activity component, so
   * fragments share the activity's view-model key map and factory setup.
   */
  public static final class FragmentComponentImpl extends FragmentC {
    public final AppComponentImpl appComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Target of a(). It must be the activity component that created the builder, which
     * FragmentComponentBuilder guarantees.
     */
    public final ActivityComponentImpl activityComponent;

    public final FragmentComponentImpl fragmentComponentImpl = this;

    private FragmentComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragmentParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public n20.c a() {
      return activityComponent.a();
    }

    @Override
    public void injectHelpFragment(HelpFragment helpFragment) {
    }

    @Override
    public void injectWorkBenchFragment(WorkBenchFragment workBenchFragment) {
    }

    @Override
    public void injectNetworkFragment_Old(NetworkFragment_Old networkFragment_Old) {
    }

    @Override
    public void injectAudioRecordFragment(AudioRecordFragment audioRecordFragment) {
    }

    @Override
    public void injectMeshFragment(MeshFragment meshFragment) {
    }

    @Override
    public void injectAudioFragment(AudioFragment audioFragment) {
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
    }

    @Override
    public void injectNodeListFragment(NodeListFragment nodeListFragment) {
    }

    @Override
    public void injectDeleteAudioListFragment(DeleteAudioListFragment deleteAudioListFragment) {
    }

    @Override
    public void injectAudioListFragment(AudioListFragment audioListFragment) {
    }

    @Override
    public void injectNetworkFragment(NetworkFragment networkFragment) {
    }

    @Override
    public void injectTxNodeListFragment(TxNodeListFragment txNodeListFragment) {
    }
  }

  /**
   * Root component built by Builder.build(). It owns the three app-wide providers that all lower
   * components reach through their appComponent field, and it starts the retained chain through
   * c().
   */
  public static final class AppComponentImpl extends SingletonC {
    /**
     * Read by tb.a in cases 1 and 2 and in ViewModelComponentImpl.createRepository.
     */
    public final sb applicationModule;

    /**
     * Passed with tb.a of the application module to MeshModuleFactory.provideMeshManagerApi in
     * case 1.
     */
    public final MeshModule activityRetainedModule;

    /**
     * Self reference given to each SwitchingProvider so that get() can read the module fields and
     * the other providers.
     */
    public final AppComponentImpl appComponentImpl = this;

    /**
     * Id 1, wrapped by o90.b. It is used by case 0 and by createRepository.
     */
    public lc2 meshManagerApiProvider;

    /**
     * Id 2, wrapped by o90.b. It is used only by case 0.
     */
    public lc2 bleCommandProvider;

    /**
     * Id 0, wrapped by o90.b. Every view-model case reads it.
     */
    public lc2 meshClientProvider;

    private AppComponentImpl(sb applicationModuleParam,
        MeshModule activityRetainedModuleParam) {
      // Both modules are stored before initialize, because case 1 and case 2 read these fields
      // when get() runs.
      this.activityRetainedModule = activityRetainedModuleParam;
      this.applicationModule = applicationModuleParam;

      initialize(applicationModuleParam, activityRetainedModuleParam);

    }

    public final void initialize(final sb applicationModuleParam,
        final MeshModule activityRetainedModuleParam) {
      this.meshManagerApiProvider = o90.b(new SwitchingProvider(appComponentImpl, 1));
      this.bleCommandProvider = o90.b(new SwitchingProvider(appComponentImpl, 2));
      this.meshClientProvider = o90.b(new SwitchingProvider(appComponentImpl, 0));
    }

    @Override
    public r4 c() {
      return new ActivityRetainedComponentBuilder(appComponentImpl);
    }

    @Override
    public Set a() {
      return Collections.EMPTY_SET;
    }

    @Override
    public void injectMeshApplication(MeshApplication meshApplication) {
    }

    /**
     * App-level dispatcher. Its ids 0, 1 and 2 match the three provider fields assigned in
     * initialize.
     */
    public static final class SwitchingProvider implements lc2 {
      public final AppComponentImpl appComponentImpl;

      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          // Both values come through the wrapped provider fields, not by calling the other cases
          // directly, so whatever o90.b adds applies to them as well.
          return new MeshConnectionManager((MeshManagerApi) appComponentImpl.meshManagerApiProvider.get(), (BleCommand) appComponentImpl.bleCommandProvider.get());

          case 1:
          // Creates the MeshManagerApi from the retained module and tb.a of the application
          // module.
          return MeshModuleFactory.provideMeshManagerApi(appComponentImpl.activityRetainedModule, tb.a(appComponentImpl.applicationModule));

          case 2:
          // Constructs a new BleCommand each time this case runs.
          return new BleCommand(tb.a(appComponentImpl.applicationModule));

          // Only ids 0 to 2 are assigned in initialize; any other id raises AssertionError with
          // that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
