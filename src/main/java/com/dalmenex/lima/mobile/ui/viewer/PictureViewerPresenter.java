/*
 * Decides how a picture node is shown, hands the result to the view, and falls back when a
 * thumbnail or the file is missing. getImage picks a path by MIME type. For the general case it
 * starts a thumbnail load, then asks the repository on the io scheduler whether a thumbnail exists
 * and reacts on the ui scheduler. pictureError looks the node up again by path, then either
 * reports why it is unavailable or feeds the fresh node back into getImage. The presenter keeps no
 * mutable state of its own, and start and stop are empty.
 */
package com.dalmenex.lima.mobile.ui.viewer;

import android.support.annotation.NonNull;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.mobile.R;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.valrotor.core.model.LINode;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import timber.log.Timber;

public class PictureViewerPresenter implements PictureViewerContract.Presenter {

    /**
     * Source of the thumbnail check and of the fresh node lookup by path.
     */
    private final NodeRepository nodeRepository;

    private final PictureViewerContract.View view;

    /**
     * Supplies the io scheduler for repository work and the ui scheduler for view callbacks.
     */
    private final ISchedulerProvider schedulerProvider;

    @Inject
    public PictureViewerPresenter(NodeRepository nodeRepository,
                                  ISchedulerProvider schedulerProvider,
                                  PictureViewerContract.View view) {

        this.nodeRepository = nodeRepository;
        this.schedulerProvider = schedulerProvider;
        this.view = view;
    }

    /**
     * Loads the picture into the view.
     * GIF and BMP images are loaded directly.
     * Other images are loaded with their thumbnail; if the node
     * has no thumbnail the full image is loaded, or the
     * error handling runs when the file is not available.
     *
     * @param node the picture to load.
     */
    @Override
    public void getImage(@NonNull LINode node) {

        // A null MIME type skips both special cases and takes the thumbnail path; contains is a
        // substring test, so a value such as "image/gif" matches.
        if (node.getMimeType() != null && node.getMimeType().contains("gif")) {
            view.loadGif(node.getUrl());
        } else if (node.getMimeType() != null && node.getMimeType().contains("bmp")) {
            view.loadBmp(node.getUrl());
        } else {
            // The thumbnail load starts before the repository answers; when the answer is true
            // nothing further happens, so this call alone is what shows the picture.
            view.loadWithThumbnail(node.getUrl(), node.getThumbnailUrl());

            nodeRepository.hasThumbnail(node)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean b) throws Exception {
                            // Only a missing thumbnail needs a fallback: an available node gets a
                            // plain full load, an unavailable one goes to pictureError for a fresh
                            // lookup.
                            if (!b) {
                                if (node.getAvailable()) {
                                    view.load(node.getUrl());
                                } else {
                                    pictureError(node);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            // Errors from the thumbnail check are not logged here, unlike the
                            // lookup in pictureError.
                            view.showError(R.string.error_loading_default);
                        }
                    });
        }
    }

    @Override
    public void pictureError(final LINode node) {
        // The argument may be stale, so availability and source are read from the node the
        // repository returns for the same path; the callback parameter shadows the argument.
        nodeRepository.getNode(node.getPath())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(new Consumer<LINode>() {
                    @Override
                    public void accept(LINode node) throws Exception {
                        // A non-null source lets the message name what is disconnected; without
                        // one the generic unavailable message is shown.
                        if (!node.getAvailable() && node.getSource() != null) {
                            view.showErrorSource(R.string.x_is_not_connected, node.getSource());
                        } else if (!node.getAvailable()) {
                            view.showError(R.string.full_file_not_available);
                        } else {
                            // Re-entry cannot loop back here with this node: in getImage an
                            // available node without a thumbnail ends in view.load, not
                            // pictureError.
                            getImage(node);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Lookup failures are logged and the view shows the default loading error.
                        Timber.e(e);
                        view.showError(R.string.error_loading_default);
                    }
                });
    }

    /**
     * Empty because the presenter keeps no subscription handles or other state to set up or
     * release.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
