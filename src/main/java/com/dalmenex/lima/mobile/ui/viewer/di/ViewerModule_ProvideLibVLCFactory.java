/*
 * Produces a LibVLC by passing the Context from its provider to ViewerModule.provideLibVLC and
 * rejecting a null result with a NullPointerException. get resolves the context on every call and
 * keeps nothing, and the module method constructs a new LibVLC each time it runs.
 * proxyProvideLibVLC takes the Context directly instead.
 */
package com.dalmenex.lima.mobile.ui.viewer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.videolan.libvlc.LibVLC;

public final class ViewerModule_ProvideLibVLCFactory implements Factory<LibVLC> {
  private final ViewerModule module;

  private final Provider<Context> contextProvider;

  public ViewerModule_ProvideLibVLCFactory(
      ViewerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LibVLC get() {
    return Preconditions.checkNotNull(
        module.provideLibVLC(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewerModule_ProvideLibVLCFactory create(
      ViewerModule module, Provider<Context> contextProvider) {
    return new ViewerModule_ProvideLibVLCFactory(module, contextProvider);
  }

  public static LibVLC proxyProvideLibVLC(ViewerModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideLibVLC(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
