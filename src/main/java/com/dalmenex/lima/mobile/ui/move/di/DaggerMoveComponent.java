/*
 * Assembles the move screen's object graph from a MoveModule and an AppComponent, and uses it to
 * fill a MoveActivity. The Builder must receive both before build, and initialize wires the
 * providers once. The navigator and presenter are wrapped in DoubleCheck, so each component
 * instance creates them at most once, while the view, repository, scheduler and bus are fetched
 * anew on each request. injectMoveActivity calls the static setters of
 * MoveActivity_MembersInjector and reads the foreground-state manager and preferences helper from
 * the AppComponent on every injection.
 */
package com.dalmenex.lima.mobile.ui.move.di;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.move.MoveActivity;
import com.dalmenex.lima.mobile.ui.move.MoveActivity_MembersInjector;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.move.MoveContract;
import com.dalmenex.lima.ui.nodeaction.NodeActionContract;
import com.dalmenex.lima.utils.Bus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMoveComponent implements MoveComponent {
  private NodeRepositoryProvider getNodeRepositoryProvider;

  private Provider<NodeActionContract.Navigator> provideBrowseContractNavigatorProvider;

  private MoveModule_ProvideBrowseContractViewFactory provideBrowseContractViewProvider;

  private ISchedulerProviderProvider getISchedulerProvider;

  private BusProvider getBusProvider;

  private Provider<MoveContract.Presenter> provideMoveContractPresenterProvider;

  /**
   * Kept because injectMoveActivity reads two dependencies from the app component directly, not
   * through a provider field.
   */
  private AppComponent appComponent;

  private DaggerMoveComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
    // DoubleCheck keeps the first result, so every injection through this component gets the same
    // navigator.
    this.provideBrowseContractNavigatorProvider =
        DoubleCheck.provider(
            MoveModule_ProvideBrowseContractNavigatorFactory.create(builder.moveModule));

    // These adapters hold only the AppComponent and call it on each get, so they do no caching of
    // their own.
    this.getNodeRepositoryProvider = new NodeRepositoryProvider(builder.appComponent);

    this.provideBrowseContractViewProvider =
        MoveModule_ProvideBrowseContractViewFactory.create(builder.moveModule);

    this.getISchedulerProvider = new ISchedulerProviderProvider(builder.appComponent);

    this.getBusProvider = new BusProvider(builder.appComponent);

    // The presenter factory receives providers, not values. Nothing is built until the first get,
    // which pulls the repository, view, scheduler and bus in that order and then keeps the
    // presenter.
    this.provideMoveContractPresenterProvider =
        DoubleCheck.provider(
            MoveModule_ProvideMoveContractPresenterFactory.create(
                builder.moveModule,
                getNodeRepositoryProvider,
                provideBrowseContractViewProvider,
                getISchedulerProvider,
                getBusProvider));
  }

  @Override
  public void inject(MoveActivity moveActivity) {
    injectMoveActivity(moveActivity);
  }

  /**
   * Two activities injected by the same component share one navigator and one presenter, because
   * both come from the memoized providers.
   */
  private MoveActivity injectMoveActivity(MoveActivity instance) {
    // A null from the app component fails here with a NullPointerException instead of leaving the
    // field empty.
    MoveActivity_MembersInjector.injectAppForegroundStateManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.getAppForegroundStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    MoveActivity_MembersInjector.injectNavigator(
        instance, provideBrowseContractNavigatorProvider.get());
    MoveActivity_MembersInjector.injectPresenter(
        instance, provideMoveContractPresenterProvider.get());
    MoveActivity_MembersInjector.injectPreferencesHelper(
        instance,
        Preconditions.checkNotNull(
            appComponent.getAppPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MoveModule moveModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module or app component fails here with an IllegalStateException that names the
     * class, before any provider is wired.
     */
    public MoveComponent build() {
      if (moveModule == null) {
        throw new IllegalStateException(
            MoveModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMoveComponent(this);
    }

    public Builder moveModule(MoveModule moveModule) {
      // A null argument is rejected at once, so build's null checks only catch setters that were
      // never called.
      this.moveModule = Preconditions.checkNotNull(moveModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Bridges the app component's repository accessor to the Provider type that the presenter
   * factory expects.
   */
  private static class NodeRepositoryProvider implements Provider<NodeRepository> {
    private final AppComponent appComponent;

    NodeRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NodeRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getNodeRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ISchedulerProviderProvider implements Provider<ISchedulerProvider> {
    private final AppComponent appComponent;

    ISchedulerProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ISchedulerProvider get() {
      return Preconditions.checkNotNull(
          appComponent.getISchedulerProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BusProvider implements Provider<Bus> {
    private final AppComponent appComponent;

    BusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Bus get() {
      return Preconditions.checkNotNull(
          appComponent.getBus(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
