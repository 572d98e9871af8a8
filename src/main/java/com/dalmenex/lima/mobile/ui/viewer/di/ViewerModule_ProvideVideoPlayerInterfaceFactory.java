/*
 * Builds a VideoPlayerInterface by handing the LibVLC from its provider to
 * ViewerModule.provideVideoPlayerInterface, which wraps it in a new VLCVideoPlayer. Each get
 * fetches a LibVLC and constructs a new player, so whether players share an engine depends on the
 * provider passed to create. proxyProvideVideoPlayerInterface skips the provider and takes the
 * LibVLC directly.
 */
package com.dalmenex.lima.mobile.ui.viewer.di;

import com.dalmenex.lima.ui.videoplayer.VideoPlayerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.videolan.libvlc.LibVLC;

public final class ViewerModule_ProvideVideoPlayerInterfaceFactory implements Factory<VideoPlayerInterface> {
  private final ViewerModule module;

  private final Provider<LibVLC> libVLCProvider;

  public ViewerModule_ProvideVideoPlayerInterfaceFactory(
      ViewerModule module, Provider<LibVLC> libVLCProvider) {
    this.module = module;
    this.libVLCProvider = libVLCProvider;
  }

  @Override
  public VideoPlayerInterface get() {
    // A null return from the module throws a NullPointerException carrying the message below,
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideVideoPlayerInterface(libVLCProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewerModule_ProvideVideoPlayerInterfaceFactory create(
      ViewerModule module, Provider<LibVLC> libVLCProvider) {
    return new ViewerModule_ProvideVideoPlayerInterfaceFactory(module, libVLCProvider);
  }

  public static VideoPlayerInterface proxyProvideVideoPlayerInterface(
      ViewerModule instance, LibVLC libVLC) {
    return Preconditions.checkNotNull(
        instance.provideVideoPlayerInterface(libVLC),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
