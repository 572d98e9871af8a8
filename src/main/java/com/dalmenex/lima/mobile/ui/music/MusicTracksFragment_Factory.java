/*
 * Creates MusicTracksFragment instances: get() builds one with the no-argument constructor and
 * then fills its presenter and features helper through the members injector's static setters. It
 * takes one value from each provider and sets no arguments bundle.
 */
package com.dalmenex.lima.mobile.ui.music;

import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper;
import com.dalmenex.lima.ui.music.tracks.MusicTracksContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicTracksFragment_Factory implements Factory<MusicTracksFragment> {
	private final Provider<MusicTracksContract.Presenter> presenterProvider;

	private final Provider<FeaturesHelper> featuresHelperProvider;

	public MusicTracksFragment_Factory(Provider<MusicTracksContract.Presenter> presenterProvider, Provider<FeaturesHelper> featuresHelperProvider) {  
		this.presenterProvider = presenterProvider;
		this.featuresHelperProvider = featuresHelperProvider;
	}

	@Override
	public MusicTracksFragment get() {  
		MusicTracksFragment instance = new MusicTracksFragment();
		MusicTracksFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
		MusicTracksFragment_MembersInjector.injectFeaturesHelper(instance, featuresHelperProvider.get());
		return instance;
	}

	public static MusicTracksFragment_Factory create(Provider<MusicTracksContract.Presenter> presenterProvider, Provider<FeaturesHelper> featuresHelperProvider) {  
		return new MusicTracksFragment_Factory(presenterProvider, featuresHelperProvider);
	}

	/**
	 * Returns a fragment with neither dependency injected.
	 */
	public static MusicTracksFragment newMusicTracksFragment() {  
		return new MusicTracksFragment();
	}
}
