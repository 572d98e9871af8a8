/*
 * Connects the video viewer view to storage: media state is read and written through
 * MediaStateRepository, and matching subtitle files beside the video are downloaded through
 * NodeRepository and passed to the view. Each query runs on the io scheduler, delivers on the ui
 * scheduler and is held in one CompositeDisposable. start subscribes to the bus for downloaded
 * files. stop unsubscribes and disposes every pending query; because the same CompositeDisposable
 * is kept, queries issued after stop are disposed at once.
 */
package com.dalmenex.lima.ui.videoplayer;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.data.videoplayer.MediaState;
import com.dalmenex.lima.data.videoplayer.MediaStateRepository;
import com.dalmenex.lima.event.FileSystemEvent;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.utils.Bus;
import com.dalmenex.lima.utils.RxBus;
import com.dalmenex.lima.utils.SubtitlesHelper;
import com.valrotor.core.model.LINode;
import com.valrotor.core.utils.PathUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import timber.log.Timber;

public class VideoViewerPresenter implements VideoViewerContract.Presenter{

  private final ISchedulerProvider schedulerProvider;
  private final NodeRepository nodeRepository;
  private final VideoViewerContract.View viewVideoViewer;
  private final Bus bus;

  private CompositeDisposable disposables =  new CompositeDisposable();
  private MediaStateRepository mediaStateRepository;

  /**
   * Creates the presenter with its repositories and the view that will be displayed.
   *
   * @param bus                  event bus
   * @param schedulerProvider    schedulers for background and UI work
   * @param nodeRepository       repository of the nodes
   * @param mediaStateRepository repository of the saved media states
   * @param viewVideoViewer      Video Viewer fragment view
   */
  public VideoViewerPresenter(Bus bus,
                              ISchedulerProvider schedulerProvider,
                              NodeRepository nodeRepository,
                              MediaStateRepository mediaStateRepository,
                              VideoViewerContract.View viewVideoViewer) {
    this.bus = bus;
    this.schedulerProvider = schedulerProvider;
    this.nodeRepository = nodeRepository;
    this.viewVideoViewer = viewVideoViewer;
    this.mediaStateRepository = mediaStateRepository;
  }

  @Override
  public void getMediaState(LINode node){
    disposables.add(
        mediaStateRepository.getState(node)
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())
        .subscribe( result -> {
                    // The stored state reaches the view on the UI thread; errors are only logged.
                    viewVideoViewer.setMediaState(result);
        }, error -> {
                  Timber.e(error);
        })

    );
  }

  @Override
  public void loadExternalSubtitles(LINode node, String dest) {
    disposables.add(
        nodeRepository.getNodes(node.getParent())
            .flatMapIterable( listNodes -> listNodes)
                .filter(nodeList -> {
                  // Keeps only files whose extension SubtitlesHelper recognises as a subtitle,
                  // looking at the video's siblings in its parent directory.
                  return !nodeList.getDirectory() && SubtitlesHelper.isSubtitle(PathUtils.extensionFromPath(nodeList.getPath()));
                })
                .filter(nodeList -> PathUtils.nameFromPath(nodeList.getPath()).startsWith(PathUtils.nameFromPath(node.getPath())))
                .flatMap( i -> {
                  final String cacheFile = SubtitlesHelper.subtitleTempFile(dest, i.getName());
                  // A failed download becomes an empty stream, so one bad file does not end the
                  // chain and the other subtitles still reach the view.
                  return nodeRepository.download(i, cacheFile).onErrorResumeNext(Observable.empty());
                })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(file -> {
                  viewVideoViewer.addSubtitle(file, true);
                }, error -> {
                  Timber.e(error);
                })
    );
  }



  @Override
  public void saveMediaState(LINode node, MediaState mediaState){
    disposables.add(
        mediaStateRepository.setState(node, mediaState)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe( status -> {
              Timber.d("Save Media State = " + status);
            },
                error ->Timber.e(error)
            )
    );
  }

  @Override
  public void subscribeBus() {
    // Registers this presenter as the owner, so unsubscribeBus can remove it by reference.
    bus.subscribe(RxBus.DOWNLOADED, VideoViewerPresenter.this, event -> {
      try {
        // The event's first parameter is taken as the downloaded file's path; a failed cast is
        // caught and logged rather than thrown into the bus.
        String path = (String) ((FileSystemEvent) event).getParam1();
        viewVideoViewer.addSubtitle(new File(path), true);
      } catch (Exception e){
        Timber.e(e);
      }
    });
  }

  @Override
  public void unsubscribeBus(){
    bus.unregister(this);
  }

  @Override
  public void start() {
    subscribeBus();
  }

  @Override
  public void stop() {
    unsubscribeBus();
    // Cancels in-flight repository work, so no result reaches the view after stop.
    disposables.dispose();
  }
}
