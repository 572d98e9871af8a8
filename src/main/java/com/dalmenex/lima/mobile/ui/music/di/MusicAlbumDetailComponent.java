/*
 * Declares the activity-scoped graph that injects MusicAlbumDetailActivity from
 * MusicAlbumDetailModule's bindings plus what AppComponent exposes.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.di.ActivityScope;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.music.MusicAlbumDetailActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = MusicAlbumDetailModule.class)
public interface MusicAlbumDetailComponent {

  void inject(MusicAlbumDetailActivity musicAlbumDetailActivity);
}
