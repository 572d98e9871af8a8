/*
 * Builds the object graph for the upload statistics screen: a Builder collects the presenter
 * module and the app-wide AppComponent, initialize wires Dagger providers together, and inject
 * hands the activity its presenter. Five small adapter classes turn AppComponent getter methods
 * into Provider objects, so the module factories can pull shared app services lazily. The device
 * status manager and the presenter are wrapped in DoubleCheck. Each component instance therefore
 * creates them once, on first request, and returns that same object afterward, while the other
 * providers do their work on every get.
 */
package com.dalmenex.lima.mobile.ui.upload.di;

import android.content.Context;

import com.dalmenex.lima.corerx.rpc.upload.RxUploadDataSourceRpc;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.upload.UploadStatsActivity;
import com.dalmenex.lima.mobile.ui.upload.UploadStatsActivity_MembersInjector;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.upload.UploadContract;
import com.valrotor.core.device.DeviceStatusManager;
import com.valrotor.core.preferences.PreferencesHelper;
import com.valrotor.core.utils.NetworkUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUploadComponent implements UploadComponent {
  private AppComponentSchedulerProvider getISchedulerProvider;

  private AppComponentRxUploadDataSourceRpc getRxUploadDataSourceRpcProvider;

  private AppComponentPreferencesHelper getPreferencesHelperProvider;

  private Provider<DeviceStatusManager> provideDeviceStatusManagerProvider;

  private UploadStatsPresenterModule_ProvideUploadContractViewFactory
      provideUploadContractViewProvider;

  private AppComponentAppContext provideAppContextProvider;

  private AppComponentNetworkUtils getNetworkUtilsProvider;

  /**
   * Cached provider: the first get builds the presenter, which in turn triggers the device status
   * manager provider, and later gets return that same presenter.
   */
  private Provider<UploadContract.Presenter> provideUploadStatsPresenterProvider;

  /**
   * Only Builder.build calls this, and only after both the module and the AppComponent have been
   * checked as non-null.
   */
  private DaggerUploadComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here because each create call captures whatever provider objects the fields hold
   * at that moment. The context and network utils providers must exist before the device status
   * manager factory, and all five inputs must exist before the presenter factory. Moving a line
   * later would hand a factory a null provider that fails only when get is first called.
   */
  private void initialize(final Builder builder) {
    this.getRxUploadDataSourceRpcProvider =
        new AppComponentRxUploadDataSourceRpc(builder.appComponent);
    this.getPreferencesHelperProvider = new AppComponentPreferencesHelper(builder.appComponent);
        this.provideAppContextProvider = new AppComponentAppContext(builder.appComponent);
        this.getNetworkUtilsProvider = new AppComponentNetworkUtils(builder.appComponent);
    this.provideDeviceStatusManagerProvider =
        DoubleCheck.provider(
            UploadStatsPresenterModule_ProvideDeviceStatusManagerFactory.create(
                builder.uploadStatsPresenterModule,
                provideAppContextProvider,
                getNetworkUtilsProvider));
    this.provideUploadContractViewProvider =
        UploadStatsPresenterModule_ProvideUploadContractViewFactory.create(
            builder.uploadStatsPresenterModule);
    this.getISchedulerProvider = new AppComponentSchedulerProvider(builder.appComponent);
    this.provideUploadStatsPresenterProvider =
        DoubleCheck.provider(
            UploadStatsPresenterModule_ProvideUploadStatsPresenterFactory.create(
                builder.uploadStatsPresenterModule,
                getRxUploadDataSourceRpcProvider,
                getPreferencesHelperProvider,
                provideDeviceStatusManagerProvider,
                provideUploadContractViewProvider,
                getISchedulerProvider));
  }

  @Override
  public void inject(UploadStatsActivity activity) {
    injectUploadStatsActivity(activity);
  }

  /**
   * The first call builds the presenter through the module factory; any later inject on this same
   * component receives the identical presenter instance.
   */
  private UploadStatsActivity injectUploadStatsActivity(UploadStatsActivity instance) {
    UploadStatsActivity_MembersInjector.injectPresenter(
        instance, provideUploadStatsPresenterProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build, and calling a setter again replaces the earlier
   * value.
   */
  public static final class Builder {
    private UploadStatsPresenterModule uploadStatsPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    public UploadComponent build() {
      // The module is checked first, so when neither input was set the IllegalStateException names
      // the module class.
      if (uploadStatsPresenterModule == null) {
        throw new IllegalStateException(
            UploadStatsPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUploadComponent(this);
    }

    public Builder uploadStatsPresenterModule(UploadStatsPresenterModule uploadStatsPresenterModule) {
      // checkNotNull throws NullPointerException right away for a null argument, so a null module
      // fails here rather than in build.
      this.uploadStatsPresenterModule = Preconditions.checkNotNull(uploadStatsPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter class holds the AppComponent and forwards every get to one of its methods without
   * caching, throwing NullPointerException if that method returns null.
   */
  private static class AppComponentSchedulerProvider implements Provider<ISchedulerProvider> {
    private final AppComponent appComponent;

    AppComponentSchedulerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ISchedulerProvider get() {
      return Preconditions.checkNotNull(
          appComponent.getISchedulerProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentRxUploadDataSourceRpc implements Provider<RxUploadDataSourceRpc> {
    private final AppComponent appComponent;

    AppComponentRxUploadDataSourceRpc(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxUploadDataSourceRpc get() {
      return Preconditions.checkNotNull(
          appComponent.getRxUploadDataSourceRpc(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentPreferencesHelper implements Provider<PreferencesHelper> {
    private final AppComponent appComponent;

    AppComponentPreferencesHelper(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferencesHelper get() {
      return Preconditions.checkNotNull(
          appComponent.getPreferencesHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentAppContext implements Provider<Context> {
    private final AppComponent appComponent;

    AppComponentAppContext(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.provideAppContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentNetworkUtils implements Provider<NetworkUtils> {
    private final AppComponent appComponent;

    AppComponentNetworkUtils(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NetworkUtils get() {
      return Preconditions.checkNotNull(
          appComponent.getNetworkUtils(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
