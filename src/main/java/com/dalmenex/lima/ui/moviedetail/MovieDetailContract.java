/*
 * Pairs a movie-detail Presenter, asked for the details of one node, with a View that shows that
 * movie or an empty or load-error state.
 */
package com.dalmenex.lima.ui.moviedetail;

import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.BaseView;
import com.valrotor.core.model.LINode;

public interface MovieDetailContract {
  interface View extends BaseView {

    void setMovie(LINode node);

    void setEmpty();

    void setErrorLoading();
  }

  interface Presenter extends BasePresenter {
    void getDetail(LINode node);
  }
}
