/*
 * Wires a MusicPlayerActivity to its presenter. The Builder collects a MusicPlayerModule and an
 * AppComponent, and build() checks that both are set. initialize() then feeds a view provider into
 * a presenter provider and wraps the result in DoubleCheck, so this component creates the
 * presenter once. inject() takes that presenter and assigns it to the activity.
 */
package com.dalmenex.lima.mobile.ui.musicplayer.di;

import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.musicplayer.MusicPlayerActivity;
import com.dalmenex.lima.mobile.ui.musicplayer.MusicPlayerActivity_MembersInjector;
import com.dalmenex.lima.ui.musicplayer.MusicPlayerContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerMusicPlayerComponent implements MusicPlayerComponent {
  /**
   * DoubleCheck makes the first get() build a MusicPlayerPresenter, and every later get() on this
   * component returns that same instance; another component instance gets its own presenter.
   */
  private Provider<MusicPlayerContract.Presenter> provideMusicPlayerContractPresenterProvider;

  private MusicPlayerModule_ProvideBrowseContractViewFactory provideBrowseContractViewProvider;

  private DaggerMusicPlayerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The view factory is created first because the presenter factory takes it as its source for
    // the view.
    this.provideBrowseContractViewProvider =
        MusicPlayerModule_ProvideBrowseContractViewFactory.create(builder.musicPlayerModule);

    this.provideMusicPlayerContractPresenterProvider =
        DoubleCheck.provider(
            MusicPlayerModule_ProvideMusicPlayerContractPresenterFactory.create(
                builder.musicPlayerModule, provideBrowseContractViewProvider));
  }

  @Override
  public void inject(MusicPlayerActivity activity) {
    injectMusicPlayerActivity(activity);
  }

  /**
   * Calling inject twice on one component gives the activity the same presenter both times, since
   * the presenter provider is cached.
   */
  private MusicPlayerActivity injectMusicPlayerActivity(MusicPlayerActivity instance) {
    MusicPlayerActivity_MembersInjector.injectPresenter(
        instance, provideMusicPlayerContractPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MusicPlayerModule musicPlayerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called first; a missing one throws IllegalStateException naming that
     * type's canonical class name.
     */
    public MusicPlayerComponent build() {
      if (musicPlayerModule == null) {
        throw new IllegalStateException(
            MusicPlayerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMusicPlayerComponent(this);
    }

    /**
     * A null module fails here with NullPointerException, so the null check in build() only
     * catches a setter that was never called.
     */
    public Builder musicPlayerModule(MusicPlayerModule musicPlayerModule) {
      this.musicPlayerModule = Preconditions.checkNotNull(musicPlayerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
