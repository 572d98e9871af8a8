/*
 * Builds the fragment-scoped graph for NodeDetailBottomSheetDialogFragment. The Builder requires a
 * NodeDetailPresenterModule and an AppComponent. initialize() wraps AppComponent's repository,
 * scheduler and bus getters in small providers, combines them with the module's view into a
 * presenter factory, and wraps that in DoubleCheck so one presenter serves the component. inject()
 * assigns that cached presenter plus a FeaturesHelper, which is built anew on each call from
 * AppComponent's shared preferences.
 */
package com.dalmenex.lima.mobile.ui.nodedetail.di;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.nodedetail.NodeDetailBottomSheetDialogFragment;
import com.dalmenex.lima.mobile.ui.nodedetail.NodeDetailBottomSheetDialogFragment_MembersInjector;
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.nodedetail.NodeDetailContract;
import com.dalmenex.lima.utils.Bus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerNodeDetailComponent implements NodeDetailComponent {
  /**
   * Reads the repository from AppComponent on each get(); nothing here caches it.
   */
  private NodeRepositoryProvider getNodeRepositoryProvider;

  private NodeDetailPresenterModule_ProvideNodeDetailContractViewFactory
      provideNodeDetailContractViewProvider;

  private SchedulerProviderProvider getISchedulerProvider;

  private BusProvider getBusProvider;

  /**
   * The only cached binding: DoubleCheck makes the first get() build the presenter, and later
   * calls return that same object.
   */
  private Provider<NodeDetailContract.Presenter> provideNodeDetailContractPresenterProvider;

  /**
   * Kept for getFeaturesHelper; the other bindings hold their own AppComponent reference.
   */
  private AppComponent appComponent;

  private DaggerNodeDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new FeaturesHelper on every call, so two inject() calls give the fragment different
   * helper instances; a null from getSharedPreferences throws NullPointerException.
   */
  private FeaturesHelper getFeaturesHelper() {
    return new FeaturesHelper(
        Preconditions.checkNotNull(
            appComponent.getSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each AppComponent getter is wrapped before the presenter factory is created, because that
    // factory takes these providers as constructor arguments and reads them only on its first
    // get().
    this.getNodeRepositoryProvider = new NodeRepositoryProvider(builder.appComponent);
    this.provideNodeDetailContractViewProvider =
        NodeDetailPresenterModule_ProvideNodeDetailContractViewFactory.create(
            builder.nodeDetailPresenterModule);
    this.getISchedulerProvider = new SchedulerProviderProvider(builder.appComponent);
    this.getBusProvider = new BusProvider(builder.appComponent);
    this.provideNodeDetailContractPresenterProvider =
        DoubleCheck.provider(
            NodeDetailPresenterModule_ProvideNodeDetailContractPresenterFactory.create(
                builder.nodeDetailPresenterModule,
                getNodeRepositoryProvider,
                provideNodeDetailContractViewProvider,
                getISchedulerProvider,
                getBusProvider));
    // Stored for getFeaturesHelper, which runs only from inject(), after the constructor has
    // finished initialize().
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(NodeDetailBottomSheetDialogFragment nodeDetailBottomSheetDialogFragment) {
    injectNodeDetailBottomSheetDialogFragment(nodeDetailBottomSheetDialogFragment);
  }

  /**
   * The presenter is set first, so its first get() builds the NodeDetailPresenter and reads the
   * repository, view, scheduler and bus before the helper is made.
   */
  private NodeDetailBottomSheetDialogFragment injectNodeDetailBottomSheetDialogFragment(
      NodeDetailBottomSheetDialogFragment instance) {

    NodeDetailBottomSheetDialogFragment_MembersInjector.injectPresenter(
        instance, provideNodeDetailContractPresenterProvider.get());
    NodeDetailBottomSheetDialogFragment_MembersInjector.injectFeaturesHelper(
        instance, getFeaturesHelper());
    return instance;
  }

  public static final class Builder {
    private NodeDetailPresenterModule nodeDetailPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called; a missing one throws IllegalStateException naming the missing
     * type's canonical class name.
     */
    public NodeDetailComponent build() {
      if (nodeDetailPresenterModule == null) {
        throw new IllegalStateException(
            NodeDetailPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNodeDetailComponent(this);
    }

    /**
     * A null argument fails here with NullPointerException rather than later in build().
     */
    public Builder nodeDetailPresenterModule(NodeDetailPresenterModule nodeDetailPresenterModule) {
      this.nodeDetailPresenterModule = Preconditions.checkNotNull(nodeDetailPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards to one AppComponent getter on every get() and throws NullPointerException if that
   * getter returns null.
   */
  private static class NodeRepositoryProvider implements Provider<NodeRepository> {
    private final AppComponent appComponent;

    NodeRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NodeRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getNodeRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the same pattern for the scheduler provider; the value is fetched each time the
   * presenter factory asks for it.
   */
  private static class SchedulerProviderProvider implements Provider<ISchedulerProvider> {
    private final AppComponent appComponent;

    SchedulerProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ISchedulerProvider get() {
      return Preconditions.checkNotNull(
          appComponent.getISchedulerProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the same pattern for the bus, null-checked on every get().
   */
  private static class BusProvider implements Provider<Bus> {
    private final AppComponent appComponent;

    BusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Bus get() {
      return Preconditions.checkNotNull(
          appComponent.getBus(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
