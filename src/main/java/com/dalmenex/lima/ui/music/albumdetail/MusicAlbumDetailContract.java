/*
 * Pairs a Presenter that loads the tracks of one album with a View that shows them as browse view
 * models, shows an empty or load-error state, and shows whether playback is running.
 */
package com.dalmenex.lima.ui.music.albumdetail;

import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.BaseView;
import com.dalmenex.lima.ui.browse.BrowseViewModel;
import com.valrotor.core.model.LIMusicAlbum;

import java.util.List;

public interface MusicAlbumDetailContract {
  interface View extends BaseView {

    void setList(List<BrowseViewModel> node);

    void setEmpty();

    void setErrorLoading();

    void setPlaying(boolean isPlaying);
  }

  interface Presenter extends BasePresenter {
    void getTracks(LIMusicAlbum album);
  }
}
