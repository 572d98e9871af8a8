/*
 * Pairs a Presenter that loads artists for a genre string with a View that lists them, shows an
 * empty or load-error state, and shows a playing flag.
 */
package com.dalmenex.lima.ui.music.artists;

import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.BaseView;
import com.valrotor.core.model.LIMusicArtist;

import java.util.List;

public interface MusicArtistsContract {
  interface View extends BaseView {

    void setList(List<LIMusicArtist> node);

    void setEmpty();

    void setErrorLoading();

    void setPlaying(boolean isPlaying);
  }

  interface Presenter extends BasePresenter {
    void getArtists(String genre);
  }
}
