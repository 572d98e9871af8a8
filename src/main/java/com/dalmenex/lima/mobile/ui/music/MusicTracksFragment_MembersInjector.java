/*
 * Fills the presenter and features helper fields of an existing MusicTracksFragment from two
 * providers. injectMembers sets the presenter first and the helper second, taking a fresh value
 * from each provider on every call. The static setters let the factory reuse the same assignments
 * after it builds the fragment itself.
 */
package com.dalmenex.lima.mobile.ui.music;

import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper;
import com.dalmenex.lima.ui.music.tracks.MusicTracksContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicTracksFragment_MembersInjector implements MembersInjector<MusicTracksFragment> {
	private final Provider<MusicTracksContract.Presenter> presenterProvider;

	private final Provider<FeaturesHelper> featuresHelperProvider;

	public MusicTracksFragment_MembersInjector(Provider<MusicTracksContract.Presenter> presenterProvider, Provider<FeaturesHelper> featuresHelperProvider) {  
		this.presenterProvider = presenterProvider;
		this.featuresHelperProvider = featuresHelperProvider;
	}

	public static MembersInjector<MusicTracksFragment> create(Provider<MusicTracksContract.Presenter> presenterProvider, Provider<FeaturesHelper> featuresHelperProvider) {  
		return new MusicTracksFragment_MembersInjector(presenterProvider, featuresHelperProvider);
	}

	@Override
	public void injectMembers(MusicTracksFragment instance) {  
		injectPresenter(instance, presenterProvider.get());
		injectFeaturesHelper(instance, featuresHelperProvider.get());
	}

	/**
	 * Writes the field directly, so both injected fields must be accessible from this package.
	 */
	public static void injectPresenter(MusicTracksFragment instance, MusicTracksContract.Presenter presenter) {  
		instance.presenter = presenter;
	}

	public static void injectFeaturesHelper(MusicTracksFragment instance, FeaturesHelper featuresHelper) {  
		instance.featuresHelper = featuresHelper;
	}
}
