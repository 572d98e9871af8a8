/*
 * Pairs a Presenter that loads tracks for a genre string with a View that receives them as browse
 * view models, or shows an empty or load-error state, along with a playing flag.
 */
package com.dalmenex.lima.ui.music.tracks;

import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.BaseView;
import com.dalmenex.lima.ui.browse.BrowseViewModel;

import java.util.List;

public interface MusicTracksContract {
  interface View extends BaseView {

    void setList(List<BrowseViewModel> node);

    void setEmpty();

    void setErrorLoading();

    void setPlaying(boolean isPlaying);
  }

  interface Presenter extends BasePresenter {
    void getTracks(String genre);
  }
}
