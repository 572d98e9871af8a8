/*
 * Pairs a Presenter that loads the albums of one artist with a View that lists those albums, shows
 * an empty or load-error state, and shows a playing flag.
 */
package com.dalmenex.lima.ui.music.artistdetail;

import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.BaseView;
import com.valrotor.core.model.LIMusicAlbum;
import com.valrotor.core.model.LIMusicArtist;

import java.util.List;

public interface MusicArtistDetailContract {
  interface View extends BaseView {
    void setList(List<LIMusicAlbum> node);

    void setEmpty();

    void setErrorLoading();

    void setPlaying(boolean isPlaying);
  }

  interface Presenter extends BasePresenter {
    void getAlbums(LIMusicArtist album);
  }
}
