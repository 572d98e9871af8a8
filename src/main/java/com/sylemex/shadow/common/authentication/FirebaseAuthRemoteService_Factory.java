/*
 * Builds FirebaseAuthRemoteService objects from four providers: a string preference, the Firebase
 * app, its auth instance and the app's preferences helper. The providers are stored at
 * construction and read only inside get(), which makes one new service per call.
 */
package com.sylemex.shadow.common.authentication;

import com.sylemex.shadow.common.data.preferences.PreferencesHelper;
import com.f2prateek.rx.preferences2.Preference;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseAuthRemoteService_Factory implements Factory<FirebaseAuthRemoteService> {
  /**
   * Supplies a string-valued Preference from the rx preferences library, not a plain string, so
   * the service gets the preference object itself.
   */
  private final Provider<Preference<String>> tokenPrefProvider;

  private final Provider<FirebaseApp> firebaseAppProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public FirebaseAuthRemoteService_Factory(
      Provider<Preference<String>> tokenPrefProvider,
      Provider<FirebaseApp> firebaseAppProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.tokenPrefProvider = tokenPrefProvider;
    this.firebaseAppProvider = firebaseAppProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public FirebaseAuthRemoteService get() {
    // Each get() reads all four providers again, in constructor order. Whether the same Firebase
    // objects come back depends on how those providers are scoped.
    return new FirebaseAuthRemoteService(
        tokenPrefProvider.get(),
        firebaseAppProvider.get(),
        firebaseAuthProvider.get(),
        preferencesHelperProvider.get());
  }

  /**
   * A static equivalent of the constructor, taking the providers in the same order.
   */
  public static FirebaseAuthRemoteService_Factory create(
      Provider<Preference<String>> tokenPrefProvider,
      Provider<FirebaseApp> firebaseAppProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new FirebaseAuthRemoteService_Factory(
        tokenPrefProvider, firebaseAppProvider, firebaseAuthProvider, preferencesHelperProvider);
  }
}
