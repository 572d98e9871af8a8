/*
 * Sets the media controls presenter on a MusicControlsActivity: injectMembers takes one presenter
 * from the provider per call and writes it into the activity's mediaControlsPresenter field. That
 * field must be visible from this package.
 */
package com.dalmenex.lima.mobile.ui.music;

import com.dalmenex.lima.ui.musicplayer.PlaybackControllerContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicControlsActivity_MembersInjector implements MembersInjector<MusicControlsActivity> {
	private final Provider<PlaybackControllerContract.Presenter> mediaControlsPresenterProvider;

	public MusicControlsActivity_MembersInjector(Provider<PlaybackControllerContract.Presenter> mediaControlsPresenterProvider) {  
		this.mediaControlsPresenterProvider = mediaControlsPresenterProvider;
	}

	public static MembersInjector<MusicControlsActivity> create(Provider<PlaybackControllerContract.Presenter> mediaControlsPresenterProvider) {  
		return new MusicControlsActivity_MembersInjector(mediaControlsPresenterProvider);
	}

	@Override
	public void injectMembers(MusicControlsActivity instance) {  
		// Each call asks the provider again, so whether the same presenter comes back depends on
		// the provider.
		injectMediaControlsPresenter(instance, mediaControlsPresenterProvider.get());
	}

	public static void injectMediaControlsPresenter(MusicControlsActivity instance, PlaybackControllerContract.Presenter mediaControlsPresenter) {  
		instance.mediaControlsPresenter = mediaControlsPresenter;
	}
}
