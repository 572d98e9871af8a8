/*
 * Declares a fragment-scoped injector that fills MusicTracksFragment from
 * MusicTracksFragmentModule and from what AppComponent exposes.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.di.FragmentScope;
import com.dalmenex.lima.mobile.ui.music.MusicTracksFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = MusicTracksFragmentModule.class)
public interface MusicTracksFragmentComponent {
    void inject(MusicTracksFragment fragment);
}
