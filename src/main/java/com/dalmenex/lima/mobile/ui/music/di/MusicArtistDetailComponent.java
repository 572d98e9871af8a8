/*
 * Declares the activity-scoped graph that injects MusicArtistDetailActivity using
 * MusicArtistDetailModule's bindings plus AppComponent's exposed dependencies.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.di.ActivityScope;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.music.MusicArtistDetailActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = MusicArtistDetailModule.class)
public interface MusicArtistDetailComponent {

  void inject(MusicArtistDetailActivity musicArtistDetailActivity);
}
