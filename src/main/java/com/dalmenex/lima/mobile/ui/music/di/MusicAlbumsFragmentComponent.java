/*
 * Declares the fragment-scoped graph that injects MusicAlbumsFragment using
 * MusicAlbumsFragmentModule and AppComponent's exposed dependencies.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.di.FragmentScope;
import com.dalmenex.lima.mobile.ui.music.MusicAlbumsFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = MusicAlbumsFragmentModule.class)
public interface MusicAlbumsFragmentComponent {

  void inject(MusicAlbumsFragment musicAlbumsFragment);
}
