/*
 * Builds a GamesRepository by resolving a GamesRemote, a FirebaseDatabase and a FirebaseAuth from
 * their providers and passing them straight to the repository constructor. The module-backed
 * factories call a module method, but this one calls the constructor directly, so it has no module
 * field and no null check. The static create method just wraps the three providers.
 */
package com.sylemex.shadow.common.games.data;

import com.sylemex.shadow.common.games.source.remote.GamesRemote;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GamesRepository_Factory implements Factory<GamesRepository> {
  private final Provider<GamesRemote> remoteDataSourceProvider;

  private final Provider<FirebaseDatabase> databaseProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  public GamesRepository_Factory(Provider<GamesRemote> remoteDataSourceProvider,
                                 Provider<FirebaseDatabase> databaseProvider,
                                 Provider<FirebaseAuth> firebaseAuthProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.databaseProvider = databaseProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
  }

  /**
   * A constructor call never yields null, so no check is needed; each call resolves the three
   * providers in constructor order and returns a new repository, even if the providers return the
   * same objects.
   */
  @Override
  public GamesRepository get() {
    return new GamesRepository(remoteDataSourceProvider.get(),
        databaseProvider.get(),
        firebaseAuthProvider.get());
  }

  /**
   * No proxy method exists here because the constructor can be called directly with resolved
   * arguments.
   */
  public static GamesRepository_Factory create(Provider<GamesRemote> remoteDataSourceProvider,
                                               Provider<FirebaseDatabase> databaseProvider,
                                               Provider<FirebaseAuth> firebaseAuthProvider) {
    return new GamesRepository_Factory(
        remoteDataSourceProvider, databaseProvider, firebaseAuthProvider);
  }
}
