/*
 * Creates MusicArtistFragment instances for the dependency graph: get() builds a fragment with the
 * no-argument constructor and sets its presenter from the provider. It sets no arguments bundle on
 * the fragments it makes.
 */
package com.dalmenex.lima.mobile.ui.music;

import com.dalmenex.lima.ui.music.artists.MusicArtistsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicArtistFragment_Factory implements Factory<MusicArtistFragment> {
	private final Provider<MusicArtistsContract.Presenter> presenterProvider;

	public MusicArtistFragment_Factory(Provider<MusicArtistsContract.Presenter> presenterProvider) {  
		this.presenterProvider = presenterProvider;
	}

	@Override
	public MusicArtistFragment get() {  
		MusicArtistFragment instance = new MusicArtistFragment();
		MusicArtistFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
		return instance;
	}

	public static MusicArtistFragment_Factory create(Provider<MusicArtistsContract.Presenter> presenterProvider) {  
		return new MusicArtistFragment_Factory(presenterProvider);
	}

	/**
	 * Returns a fragment whose presenter is not injected.
	 */
	public static MusicArtistFragment newMusicArtistFragment() {  
		return new MusicArtistFragment();
	}
}
