/*
 * Builds MetaDatabaseHelper for injection from two inputs, a CoreNodeDataSource and a
 * PreferencesHelper, each drawn from its own provider on every get. The module method receives
 * them in that order, and a null result becomes a NullPointerException. create wires up the
 * factory from a module and both providers.
 */
package com.valrotor.core.di;

import com.valrotor.core.meta.MetaDatabaseHelper;
import com.valrotor.core.preferences.PreferencesHelper;
import com.valrotor.core.rpc.nodes.CoreNodeDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideMetaDataHelperFactory implements Factory<MetaDatabaseHelper> {
  private final CoreModule module;

  private final Provider<CoreNodeDataSource> coreNodeDataSourceProvider;

  private final Provider<PreferencesHelper> helperProvider;

  public CoreModule_ProvideMetaDataHelperFactory(CoreModule module,
      Provider<CoreNodeDataSource> coreNodeDataSourceProvider,
      Provider<PreferencesHelper> helperProvider) {
    this.module = module;
    this.coreNodeDataSourceProvider = coreNodeDataSourceProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public MetaDatabaseHelper get() {
    // Both providers are queried before the module call, the node data source first. Every call
    // repeats this; nothing is cached here.
    return Preconditions.checkNotNull(module.provideMetaDataHelper(coreNodeDataSourceProvider.get(), helperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CoreModule_ProvideMetaDataHelperFactory create(CoreModule module,
      Provider<CoreNodeDataSource> coreNodeDataSourceProvider,
      Provider<PreferencesHelper> helperProvider) {
    return new CoreModule_ProvideMetaDataHelperFactory(module, coreNodeDataSourceProvider, helperProvider);
  }

  // Takes ready instances instead of providers, for callers that resolve these dependencies
  // themselves.
  public static MetaDatabaseHelper proxyProvideMetaDataHelper(CoreModule instance,
      CoreNodeDataSource coreNodeDataSource, PreferencesHelper helper) {
    return Preconditions.checkNotNull(instance.provideMetaDataHelper(coreNodeDataSource, helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
