/*
 * Provides a PlayerActivity with its presenter and shared preference helper from three inputs set
 * on the Builder: a PlayerModule, a SharedPrefModule and a BeyondCommonComponent. build supplies a
 * default PlayerModule but throws unless the other two were set, then copies all three into the
 * component. Each inject call asks the common component for a shadow service, games repository and
 * scheduler provider and lets the player module turn them into a presenter. It then asks the
 * shared preference module for a helper.
 */
package com.sylemex.shadow.ui.player.di;

import com.sylemex.shadow.common.di.BeyondCommonComponent;
import com.sylemex.shadow.common.modules.SharedPrefModule;
import com.sylemex.shadow.common.modules.SharedPrefModule_GetSharedPrefManagerFactory;
import com.sylemex.shadow.ui.player.PlayerActivity;
import com.sylemex.shadow.ui.player.PlayerActivity_MembersInjector;
import com.sylemex.shadow.ui.player.PlayerContract;

import dagger.internal.Preconditions;

public final class DaggerPlayerComponent implements PlayerComponent {
  private PlayerModule playerModule;

  private BeyondCommonComponent beyondCommonComponent;

  private SharedPrefModule sharedPrefModule;

  private DaggerPlayerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private PlayerContract.Presenter getPresenter() {
    // All three services are fetched from the common component on each call and null-checked
    // first, so a null getter result raises NullPointerException before bindPlayerPresenter runs;
    // the proxy checks the module's own return value.
    return PlayerModule_BindPlayerPresenterFactory.proxyBindPlayerPresenter(playerModule, Preconditions.checkNotNull(beyondCommonComponent.getShadowService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(beyondCommonComponent.getGameRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(beyondCommonComponent.getProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.playerModule = builder.playerModule;
    this.beyondCommonComponent = builder.beyondCommonComponent;
    this.sharedPrefModule = builder.sharedPrefModule;
  }

  @Override
  public void inject(PlayerActivity playerActivity) {
    injectPlayerActivity(playerActivity);
  }

  @SuppressWarnings("unchecked")
  private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
    PlayerActivity_MembersInjector.injectPresenter(instance, getPresenter());
    // The helper comes from the SharedPrefModule rather than the common component, which is why
    // build demands that this module be set; it is assigned after the presenter.
    PlayerActivity_MembersInjector.injectMSharedPref(instance, SharedPrefModule_GetSharedPrefManagerFactory.proxyGetSharedPrefManager(sharedPrefModule));
    return instance;
  }

  public static final class Builder {
    private PlayerModule playerModule;

    private BeyondCommonComponent beyondCommonComponent;

    private SharedPrefModule sharedPrefModule;

    private Builder() {
    }

    public PlayerComponent build() {
      if (playerModule == null) {
      this.playerModule = new PlayerModule();
    }
      // The shared preference module is checked before the common component, so when both are
      // missing the exception names SharedPrefModule.
      if (sharedPrefModule == null) {
        throw new IllegalStateException(SharedPrefModule.class.getCanonicalName() + " must be set");
      }

      if (beyondCommonComponent == null) {
        throw new IllegalStateException(BeyondCommonComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPlayerComponent(this);
    }

    public Builder playerModule(PlayerModule playerModule) {
      this.playerModule = Preconditions.checkNotNull(playerModule);
      return this;
    }

    public Builder sharedPrefModule(SharedPrefModule sharedPrefModule) {
      // Null is rejected here at once, so the checks in build only fire for setters never called.
      this.sharedPrefModule = Preconditions.checkNotNull(sharedPrefModule);
      return this;
    }

    public Builder beyondCommonComponent(BeyondCommonComponent beyondCommonComponent) {
      this.beyondCommonComponent = Preconditions.checkNotNull(beyondCommonComponent);
      return this;
    }
  }
}
