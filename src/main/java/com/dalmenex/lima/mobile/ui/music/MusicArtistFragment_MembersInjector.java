/*
 * Sets the public presenter field of an existing MusicArtistFragment, using a value taken from a
 * provider.
 */
package com.dalmenex.lima.mobile.ui.music;

import com.dalmenex.lima.ui.music.artists.MusicArtistsContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicArtistFragment_MembersInjector implements MembersInjector<MusicArtistFragment> {
	private final Provider<MusicArtistsContract.Presenter> presenterProvider;

	public MusicArtistFragment_MembersInjector(Provider<MusicArtistsContract.Presenter> presenterProvider) {  
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<MusicArtistFragment> create(Provider<MusicArtistsContract.Presenter> presenterProvider) {  
		return new MusicArtistFragment_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(MusicArtistFragment instance) {  
		// Asks the provider on every call, so repeated injection may assign a different presenter,
		// depending on the provider.
		injectPresenter(instance, presenterProvider.get());
	}

	/**
	 * Writes the field directly, which needs the fragment's presenter field to be visible from
	 * this package.
	 */
	public static void injectPresenter(MusicArtistFragment instance, MusicArtistsContract.Presenter presenter) {  
		instance.presenter = presenter;
	}
}
