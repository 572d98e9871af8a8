/*
 * Holds the View given to its constructor and offers it to the graph, along with a presenter built
 * from that view.
 */
package com.dalmenex.lima.mobile.ui.musicplayer.di;

import com.dalmenex.lima.di.ActivityScope;
import com.dalmenex.lima.di.ApplicationScope;
import com.dalmenex.lima.ui.musicplayer.MusicPlayerContract;
import com.dalmenex.lima.ui.musicplayer.MusicPlayerPresenter;

import dagger.Provides;

@ApplicationScope
@dagger.Module
public class MusicPlayerModule {

  private final MusicPlayerContract.View view;

  public MusicPlayerModule(MusicPlayerContract.View view) {
    this.view = view;
  }

  @Provides
  MusicPlayerContract.View provideBrowseContractView() {
    return view;
  }

  @ActivityScope
  @Provides
  MusicPlayerContract.Presenter provideMusicPlayerContractPresenter(MusicPlayerContract.View view) {
    return new MusicPlayerPresenter(view);
  }
}
