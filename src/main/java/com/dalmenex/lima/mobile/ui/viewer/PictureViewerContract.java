/*
 * Splits a picture page into a View, which PictureView implements with Glide loads and error
 * lines, and a Presenter that is given the node through getImage() or pictureError().
 */
package com.dalmenex.lima.mobile.ui.viewer;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.dalmenex.lima.ui.BasePresenter;
import com.valrotor.core.model.LINode;

public interface PictureViewerContract {

    interface View {
        void loadGif(String url);

        void loadBmp(String url);

        void loadWithThumbnail(String url, String thumbnailUrl);

        void load(String url);

        void showError(@StringRes int error);

        void showErrorSource(@StringRes int error, String source);
    }

    interface Presenter extends BasePresenter {
        void getImage(@NonNull LINode node);

        void pictureError(LINode node);
    }
}
