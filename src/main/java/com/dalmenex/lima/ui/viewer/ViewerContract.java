/*
 * Declares the two interfaces that a viewer screen and its presenter talk through. The View
 * forwards user actions to Presenter methods, and the presenter answers by calling View methods,
 * passing string resource ids for messages and file paths for open and share actions.
 */
package com.dalmenex.lima.ui.viewer;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.BaseView;
import com.valrotor.core.model.LINode;

import java.io.InputStream;
import java.util.List;

public class ViewerContract {

  public interface Presenter extends BasePresenter {

    void getList(LINode node);

    void openNode(LINode node);

    void selectSubtitles(LINode node);

    /**
     * ViewerPresenter reads only the extension of file, takes subtitlesStream as the picked file's
     * content, and uses cacheDir to place the temporary copy.
     */
    void addSubtitles(LINode node, String file, String cacheDir, InputStream subtitlesStream);
  }

  public interface View extends BaseView {

    void setNodes(List<LINode> nodes);

    void errorLoadingFile(int errorResId);

    void showIntentPicker();

    void showDownloadDialog(@StringRes int messageResId);

    void showError(@StringRes int messageResId);

    void showOpenAction(LINode node, @NonNull String url);

    void showShareAction(LINode node, @NonNull String url);

    void showShareLinkAction(LINode node, @NonNull String url);

    void hideDownloadProgress();

    void displayDownloadProgress(LINode node, int progress);

    void hideLoading(String error);
  }
}
