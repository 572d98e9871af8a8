/*
 * Assembles the AuthRemoteService from four dependencies: the access token preference, the
 * FirebaseApp, the FirebaseAuth and the PreferencesHelper. get resolves each one from its provider
 * and passes them all to provideAuthRemoteService. The static proxy accepts the four values
 * already resolved. Its token preference, FirebaseApp and FirebaseAuth inputs are the same types
 * the neighbouring AuthModule factories produce. A null result is rejected with
 * NullPointerException.
 */
package com.sylemex.shadow.common.di;

import com.sylemex.shadow.common.authentication.AuthRemoteService;
import com.sylemex.shadow.common.data.preferences.PreferencesHelper;
import com.f2prateek.rx.preferences2.Preference;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideAuthRemoteServiceFactory
    implements Factory<AuthRemoteService> {
  private final AuthModule module;

  private final Provider<Preference<String>> accessTokenProvider;

  private final Provider<FirebaseApp> firebaseAppProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * Only stores the four providers and resolves none of them. Constructing this factory therefore
   * obtains no token, Firebase object or preferences helper.
   */
  public AuthModule_ProvideAuthRemoteServiceFactory(
      AuthModule module,
      Provider<Preference<String>> accessTokenProvider,
      Provider<FirebaseApp> firebaseAppProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.accessTokenProvider = accessTokenProvider;
    this.firebaseAppProvider = firebaseAppProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public AuthRemoteService get() {
    // Java evaluates the arguments left to right, so the token preference is requested first and
    // the PreferencesHelper last. If any provider throws, the module method is never called.
    return Preconditions.checkNotNull(
        module.provideAuthRemoteService(
            accessTokenProvider.get(),
            firebaseAppProvider.get(),
            firebaseAuthProvider.get(),
            preferencesHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthModule_ProvideAuthRemoteServiceFactory create(
      AuthModule module,
      Provider<Preference<String>> accessTokenProvider,
      Provider<FirebaseApp> firebaseAppProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new AuthModule_ProvideAuthRemoteServiceFactory(
        module,
        accessTokenProvider,
        firebaseAppProvider,
        firebaseAuthProvider,
        preferencesHelperProvider);
  }

  /**
   * Takes already resolved dependencies in the module method's order: token preference, app, auth,
   * preferences helper. The null check is the same as in get.
   */
  public static AuthRemoteService proxyProvideAuthRemoteService(
      AuthModule instance,
      Preference<String> accessToken,
      FirebaseApp firebaseApp,
      FirebaseAuth firebaseAuth,
      PreferencesHelper prefs) {
    return Preconditions.checkNotNull(
        instance.provideAuthRemoteService(accessToken, firebaseApp, firebaseAuth, prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
