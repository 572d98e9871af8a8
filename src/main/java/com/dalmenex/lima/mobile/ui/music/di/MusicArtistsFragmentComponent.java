/*
 * Declares a fragment-scoped injector that fills MusicArtistFragment from
 * MusicArtistsFragmentModule and from what AppComponent exposes.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.di.FragmentScope;
import com.dalmenex.lima.mobile.ui.music.MusicArtistFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = MusicArtistsFragmentModule.class)
public interface MusicArtistsFragmentComponent {
    void inject(MusicArtistFragment fragment);
}
