/*
 * Builds the objects that give a PictureView its presenter. The repository and scheduler come from
 * a parent AppComponent, and the view comes from a PictureViewerModule. A caller gets a Builder,
 * sets both the module and the AppComponent, then calls build. The constructor wires the providers
 * once in initialize. Later, inject pulls the presenter from a DoubleCheck-wrapped provider, so
 * every inject call on one component instance receives the same presenter. The nested provider
 * classes ask the AppComponent again on each get and reject a null result.
 */
package com.dalmenex.lima.mobile.ui.viewer.di;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.viewer.PictureView;
import com.dalmenex.lima.mobile.ui.viewer.PictureView_MembersInjector;
import com.dalmenex.lima.mobile.ui.viewer.PictureViewerContract;
import com.dalmenex.lima.scheduler.ISchedulerProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPictureViewerComponent implements PictureViewerComponent {
  /**
   * Calls the AppComponent on each get instead of caching, so the repository's lifetime is
   * whatever the AppComponent's own method gives.
   */
  private AppComponentNodeRepository getNodeRepositoryProvider;

  private AppComponentISchedulerProvider getISchedulerProvider;

  private Provider<PictureViewerContract.Presenter> providePictureViewerContractPresenterProvider;

  private DaggerPictureViewerComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getNodeRepositoryProvider = new AppComponentNodeRepository(builder.appComponent);

    this.getISchedulerProvider = new AppComponentISchedulerProvider(builder.appComponent);

    // DoubleCheck keeps the first presenter the factory creates, which matches the ViewScope on
    // the module method; without it each injection would build a new PictureViewerPresenter.
    this.providePictureViewerContractPresenterProvider =
        DoubleCheck.provider(PictureViewerModule_ProvidePictureViewerContractPresenterFactory
            .create(builder.pictureViewerModule, getNodeRepositoryProvider,
                getISchedulerProvider));
  }

  @Override
  public void inject(PictureView view) {
    injectPictureView(view);
  }

  /**
   * Sets the presenter field through the members injector; inject ignores the returned instance.
   */
  private PictureView injectPictureView(PictureView instance) {
    PictureView_MembersInjector
        .injectPresenter(instance, providePictureViewerContractPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PictureViewerModule pictureViewerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the AppComponent are required; a missing one fails here with an
     * IllegalStateException naming the class, instead of failing later at injection time.
     */
    public PictureViewerComponent build() {
      if (pictureViewerModule == null) {
        throw new IllegalStateException(PictureViewerModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPictureViewerComponent(this);
    }

    public Builder pictureViewerModule(PictureViewerModule pictureViewerModule) {
      // checkNotNull throws NullPointerException at once for a null module, so build only sees
      // null when this setter was never called.
      this.pictureViewerModule = Preconditions.checkNotNull(pictureViewerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppComponentNodeRepository implements Provider<NodeRepository> {
    private final AppComponent appComponent;

    AppComponentNodeRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NodeRepository get() {
      return Preconditions.checkNotNull(appComponent.getNodeRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentISchedulerProvider implements Provider<ISchedulerProvider> {
    private final AppComponent appComponent;

    AppComponentISchedulerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ISchedulerProvider get() {
      return Preconditions.checkNotNull(appComponent.getISchedulerProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
