/*
 * Exposes shared services from a BeyondCommonComponent as a HomeComponent. Each getter forwards to
 * the matching getter on that parent and rejects a null result. The Builder must receive the
 * parent before build(), and the component keeps only that reference. Every call therefore reaches
 * the parent again and returns whatever it returns at that moment, and nothing is created or
 * cached here.
 */
package com.sylemex.shadow.home.di;

import com.sylemex.shadow.common.authentication.AccountProvider;
import com.sylemex.shadow.common.authentication.AuthRemoteService;
import com.sylemex.shadow.common.beyond.service.BeyondService;
import com.sylemex.shadow.common.di.BeyondCommonComponent;
import com.sylemex.shadow.common.utils.NetworkManager;
import com.sylemex.shadow.common.vm.service.ShadowService;
import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc;
import com.dalmenex.lima.data.repository.CoreNodeRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.valrotor.core.preferences.PreferencesHelper;

import dagger.internal.Preconditions;

@SuppressWarnings("WeakerAccess")
public final class DaggerHomeComponent implements HomeComponent {
  /**
   * Set once in initialize from the Builder. build() guarantees it is non-null, so the getters
   * need no check on the field itself.
   */
  private BeyondCommonComponent beyondCommonComponent;

  private DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.beyondCommonComponent = builder.beyondCommonComponent;
  }

  @Override
  public ISchedulerProvider getProvider() {
    // checkNotNull turns a null from the parent into a NullPointerException with this message, and
    // every getter below follows the same rule.
    return Preconditions.checkNotNull(beyondCommonComponent.getProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PreferencesHelper getCorePreferencesHelper() {
    // Backed by the parent method spelled getCorePreferenceHelper. It returns the imported core
    // PreferencesHelper type, which is a different type from the one getPreferencesHelper returns.
    return Preconditions.checkNotNull(beyondCommonComponent.getCorePreferenceHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void setCorePreferencesHelper(PreferencesHelper corePreferencesHelper) {

  }

  @Override
  public void setProvider(ISchedulerProvider provider) {

  }

  @Override
  public void setRxBootDataSourceRpc(RxBootDataSourceRpc rxBootDataSourceRpc) {

  }

  @Override
  public RxBootDataSourceRpc getRxBootDataSourceRpc() {
    return Preconditions.checkNotNull(beyondCommonComponent.getRxBootDataSourceRpc(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public com.sylemex.shadow.common.data.preferences.PreferencesHelper getPreferencesHelper() {
    return Preconditions.checkNotNull(beyondCommonComponent.getPreferencesHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AccountProvider getAccountProvider() {
    return Preconditions.checkNotNull(beyondCommonComponent.getAccountProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NetworkManager getNetworkManager() {
    return Preconditions.checkNotNull(beyondCommonComponent.getNetworkManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BeyondService getBeyondService() {
    return Preconditions.checkNotNull(beyondCommonComponent.getBeyondService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AuthRemoteService getAuthRemoteService() {
    return Preconditions.checkNotNull(beyondCommonComponent.getAuthRemoteService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CoreNodeRepository getCoreNodeRepository() {
    return Preconditions.checkNotNull(beyondCommonComponent.getCoreNodeRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ShadowService getShadowService() {
    return Preconditions.checkNotNull(beyondCommonComponent.getShadowService(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private BeyondCommonComponent beyondCommonComponent;

    private Builder() {
    }

    /**
     * Throws an IllegalStateException that names BeyondCommonComponent when the parent was never
     * supplied, so an incomplete component cannot be created.
     */
    public HomeComponent build() {
      if (beyondCommonComponent == null) {
        throw new IllegalStateException(BeyondCommonComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder beyondCommonComponent(BeyondCommonComponent beyondCommonComponent) {
      // A null argument is rejected here at once, which leaves build()'s check to catch only a
      // setter that was never called.
      this.beyondCommonComponent = Preconditions.checkNotNull(beyondCommonComponent);
      return this;
    }
  }
}
