/*
 * Declares the activity-scoped graph for MusicPlayerActivity, depending on AppComponent and built
 * from MusicPlayerModule; its single inject method sets the activity's presenter.
 */
package com.dalmenex.lima.mobile.ui.musicplayer.di;

import com.dalmenex.lima.di.ActivityScope;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.musicplayer.MusicPlayerActivity;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = AppComponent.class,
    modules = MusicPlayerModule.class)
public interface MusicPlayerComponent {
  void inject(MusicPlayerActivity playerActivity);
}
