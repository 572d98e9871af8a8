/*
 * Pairs the video viewer's view and presenter interfaces. The presenter loads and saves a node's
 * MediaState and finds external subtitles, and it returns results through setMediaState and
 * addSubtitle on the view.
 */
package com.dalmenex.lima.ui.videoplayer;

import com.dalmenex.lima.data.videoplayer.MediaState;
import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.BaseView;
import com.valrotor.core.model.LINode;

import java.io.File;

public class VideoViewerContract {

  public interface View extends BaseView {
    void setMediaState(MediaState mediaState);
    void addSubtitle(File subtitle, boolean select);

  }

  public interface Presenter extends BasePresenter{
    void getMediaState(LINode node);
    void saveMediaState(LINode node, MediaState mediaState);
    void subscribeBus();
    void unsubscribeBus();
    void loadExternalSubtitles(LINode node, String destPath);
  }
}
