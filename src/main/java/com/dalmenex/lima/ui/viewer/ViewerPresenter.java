/*
 * Drives the viewer screen: it lists the files beside the shown node, starts a download to open a
 * node, and stores a picked subtitle file next to a node. start must run first, because it creates
 * the disposable set and the bus handlers; stop drops both. Repository work runs on the io
 * scheduler, and results reach the view on the ui scheduler. openNode gets no result back; the
 * view is updated only by the OPEN_WITH, SHARE and DOWNLOAD_ERROR bus handlers set up in start.
 */
package com.dalmenex.lima.ui.viewer;

import android.support.annotation.NonNull;

import com.dalmenex.lima.R;
import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.event.FileSystemEvent;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.service.DownloadRequest;
import com.dalmenex.lima.service.download.DownloadEvent;
import com.dalmenex.lima.service.download.DownloadHelper;
import com.dalmenex.lima.utils.Bus;
import com.dalmenex.lima.utils.NodeHelper;
import com.dalmenex.lima.utils.RxBus;
import com.dalmenex.lima.utils.SubtitlesHelper;
import com.valrotor.core.LimaCore;
import com.valrotor.core.model.LINode;
import com.valrotor.core.utils.PathUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ViewerPresenter implements ViewerContract.Presenter {

  private final Bus bus;
  private final ViewerContract.View viewViewer;
  private final ISchedulerProvider schedulerProvider;
  private final NodeRepository nodeRepository;
  private DownloadHelper downloadHelper;
  /**
   * Created in start and disposed in stop; getList and addSubtitles add to it, so they rely on
   * start having run.
   */
  private CompositeDisposable disposables;

  public ViewerPresenter(Bus bus,
                         NodeRepository nodeRepository,
                         ISchedulerProvider schedulerProvider,
                         DownloadHelper downloadHelper,
                         ViewerContract.View viewViewer) {
    this.bus = bus;
    this.nodeRepository = nodeRepository;
    this.schedulerProvider = schedulerProvider;
    this.viewViewer = viewViewer;
    this.downloadHelper = downloadHelper;
  }

  @Override
  public void getList(@NonNull LINode currentNode) {
    // Lists the children of currentNode's parent and keeps only non-directory nodes before
    // NodeHelper reorders them; errors are only logged, and the view's list stays as it was.
    disposables.add(nodeRepository.getNodes(currentNode.getParent())
            .map(nodes -> {
              List<LINode> filtered = new ArrayList<>();
              for (LINode node : nodes) {
                if (!node.getDirectory()) {
                  filtered.add(node);
                }
              }
              return NodeHelper.Companion.reorderSubNodes(filtered, 1);
            })
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                    nodes -> viewViewer.setNodes(nodes),
                    error -> Timber.e(error)));
  }

  @Override
  public void start() {
    // A new set on each start, because a set disposed by an earlier stop would dispose at once
    // anything added to it.
    disposables = new CompositeDisposable();
    // Every handler is keyed by this presenter, so the single unregister in stop removes all four.
    bus.subscribe(RxBus.DOWNLOAD, this, object -> {
      Timber.d("Download");
    });
    bus.subscribe(RxBus.OPEN_WITH, this, object -> {
      // The event is cast to DownloadEvent, and the path of its URI is the file handed to the
      // view.
      viewViewer.hideDownloadProgress();
      viewViewer.showOpenAction(
              ((DownloadEvent) object).getNode(),
              ((DownloadEvent) object).getUri().getPath());
    });
    bus.subscribe(RxBus.SHARE, this, object -> {
      viewViewer.hideDownloadProgress();
      viewViewer.showShareAction(
              ((DownloadEvent) object).getNode(),
              ((DownloadEvent) object).getUri().getPath());
    });
    bus.subscribe(RxBus.DOWNLOAD_ERROR, this, object -> {
      viewViewer.hideDownloadProgress();
      viewViewer.showError(R.string.error_download);
    });
  }

  @Override
  public void stop() {
    // Bus handlers are removed first so they stop calling the view, then pending repository work
    // is cancelled.
    bus.unregister(this);
    disposables.dispose();
  }

  @Override
  public void openNode(LINode node) {
    // The download is only requested here; the OPEN_WITH handler from start later hides the
    // progress and shows the open action.
    downloadHelper.download(node, DownloadRequest.DownloadAction.OPEN_WITH);
    viewViewer.showDownloadDialog(R.string.open_with);
  }

  @Override
  public void selectSubtitles(LINode node) {
    // The hold stays set while the picker is open; addSubtitles clears it.
    LimaCore.getInstance().setHold(true);
    viewViewer.showIntentPicker();
  }

  @Override
  public void addSubtitles(LINode node, String file, String cacheDir, InputStream subtitleStream) {
    // Cleared before the extension check, so the hold is released even when the picked file is
    // rejected.
    LimaCore.getInstance().setHold(false);
    String extension = PathUtils.extensionFromPath(file);
    if (SubtitlesHelper.isSubtitle(extension)) {
      String nodePath = node.getPath();
      // Swaps the node's extension for the subtitle's: node path /movies/film.mkv with picked
      // a.srt gives /movies/film.srt.
      String newPath = nodePath.substring(0, nodePath.length() - PathUtils.extensionFromPath(nodePath).length()) + extension;
      String tempPath = SubtitlesHelper.subtitleTempFile(cacheDir, newPath);
      LINode subtitleNode = new LINode();
      subtitleNode.setPath(newPath);
      subtitleNode.setName(PathUtils.nameWithExtensionFromPath(newPath));
      // The subtitle node is created from the stream, then downloaded to tempPath; if create
      // reports false the chain completes empty and nothing is published.
      disposables.add(nodeRepository.create(subtitleNode, subtitleStream)
              .flatMap(result -> {
                if (result) {
                  return nodeRepository.download(subtitleNode, tempPath);
                } else {
                  return Observable.empty();
                }
              })
              .subscribeOn(schedulerProvider.io())
              .observeOn(schedulerProvider.ui())
              .subscribe(
                      file2download -> bus.publish(RxBus.DOWNLOADED, new FileSystemEvent(RxBus.DOWNLOADED, subtitleNode, tempPath)),
                      throwable -> Timber.e(throwable)));
    } else {
      Timber.e("It's not a subtitle");
    }
  }
}
