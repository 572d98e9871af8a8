/*
 * Dagger factory that creates a new VLCVideoPlayer on each get call, taking the LibVLC instance
 * from the injected provider at that moment.
 */
package com.dalmenex.lima.ui.videoplayer;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.videolan.libvlc.LibVLC;

public final class VLCVideoPlayer_Factory implements Factory<VLCVideoPlayer> {
  private final Provider<LibVLC> libVLCProvider;

  public VLCVideoPlayer_Factory(Provider<LibVLC> libVLCProvider) {
    this.libVLCProvider = libVLCProvider;
  }

  @Override
  public VLCVideoPlayer get() {
    return new VLCVideoPlayer(libVLCProvider.get());
  }

  public static VLCVideoPlayer_Factory create(Provider<LibVLC> libVLCProvider) {
    return new VLCVideoPlayer_Factory(libVLCProvider);
  }
}
