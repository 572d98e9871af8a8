/*
 * Builds BeyondService objects from a file system service and a session service. Both providers
 * are kept at construction, and get() resolves them and makes a new BeyondService on each call.
 */
package com.sylemex.shadow.common.beyond.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeyondService_Factory implements Factory<BeyondService> {
  private final Provider<FileSystemService> fileSystemServiceProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public BeyondService_Factory(
      Provider<FileSystemService> fileSystemServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.fileSystemServiceProvider = fileSystemServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public BeyondService get() {
    // The file system service is resolved before the session service. If either provider throws,
    // no BeyondService is created.
    return new BeyondService(fileSystemServiceProvider.get(), sessionServiceProvider.get());
  }

  public static BeyondService_Factory create(
      Provider<FileSystemService> fileSystemServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new BeyondService_Factory(fileSystemServiceProvider, sessionServiceProvider);
  }
}
