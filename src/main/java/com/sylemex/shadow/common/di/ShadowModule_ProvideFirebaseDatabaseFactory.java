/*
 * Supplies a FirebaseDatabase by taking a FirebaseApp from its provider and passing it to the
 * module's provideFirebaseDatabase method. The get method resolves the app on each call, while the
 * static proxy accepts one directly; both paths turn a null database into a NullPointerException.
 */
package com.sylemex.shadow.common.di;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShadowModule_ProvideFirebaseDatabaseFactory implements Factory<FirebaseDatabase> {
  private final ShadowModule module;

  private final Provider<FirebaseApp> appProvider;

  public ShadowModule_ProvideFirebaseDatabaseFactory(ShadowModule module,
      Provider<FirebaseApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  /**
   * The FirebaseApp is fetched before the module runs, so a failing app provider stops the call
   * before any database lookup.
   */
  @Override
  public FirebaseDatabase get() {
    return Preconditions.checkNotNull(
        module.provideFirebaseDatabase(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShadowModule_ProvideFirebaseDatabaseFactory create(ShadowModule module,
      Provider<FirebaseApp> appProvider) {
    return new ShadowModule_ProvideFirebaseDatabaseFactory(module, appProvider);
  }

  /**
   * Same null check as get, with the FirebaseApp supplied by the caller.
   */
  public static FirebaseDatabase proxyProvideFirebaseDatabase(ShadowModule instance, FirebaseApp app) {
    return Preconditions.checkNotNull(
        instance.provideFirebaseDatabase(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
