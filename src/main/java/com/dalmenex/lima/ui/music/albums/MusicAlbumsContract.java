/*
 * Pairs a Presenter that loads music albums for a genre string with a View that lists the albums,
 * shows an empty or load-error state, and shows a playing flag.
 */
package com.dalmenex.lima.ui.music.albums;

import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.BaseView;
import com.valrotor.core.model.LIMusicAlbum;

import java.util.List;

public interface MusicAlbumsContract {
  interface View extends BaseView {
    void setList(List<LIMusicAlbum> node);

    void setEmpty();

    void setErrorLoading();

    void setPlaying(boolean isPlaying);
  }

  interface Presenter extends BasePresenter {
    void getAlbums(String genre);
  }
}
