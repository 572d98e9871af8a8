/*
 * Pairs a Presenter that loads movies for a genre string with a View that receives them as browse
 * view models, or shows an empty or load-error state.
 */
package com.dalmenex.lima.ui.movies;

import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.BaseView;
import com.dalmenex.lima.ui.browse.BrowseViewModel;

import java.util.List;

public interface MovieListContract {
  interface View extends BaseView {
    void setList(List<BrowseViewModel> node);

    void setEmpty();

    void setErrorLoading();
  }

  interface Presenter extends BasePresenter {
    void getMovies(String genre);
  }
}
