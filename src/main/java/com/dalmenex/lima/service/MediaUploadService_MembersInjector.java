/*
 * Sets the three injectable fields of a MediaUploadService: its metadata upload queue,
 * NodeRepository and UploadManager. The constructor is not involved, because injectMembers runs
 * after the object exists. It takes one value from each provider and routes it through the static
 * inject methods, which assign the fields directly. Callers that already hold the values can call
 * those static methods without building this injector.
 */
package com.dalmenex.lima.service;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.data.upload.MediaMetadataUploadQueue;
import com.valrotor.core.mdl.UploadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaUploadService_MembersInjector implements MembersInjector<MediaUploadService> {
  private final Provider<MediaMetadataUploadQueue> mediaMetadataUploadQueueProvider;

  private final Provider<NodeRepository> nodeRepositoryProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  public MediaUploadService_MembersInjector(
      Provider<MediaMetadataUploadQueue> mediaMetadataUploadQueueProvider,
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<UploadManager> uploadManagerProvider) {
    this.mediaMetadataUploadQueueProvider = mediaMetadataUploadQueueProvider;
    this.nodeRepositoryProvider = nodeRepositoryProvider;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  public static MembersInjector<MediaUploadService> create(
      Provider<MediaMetadataUploadQueue> mediaMetadataUploadQueueProvider,
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<UploadManager> uploadManagerProvider) {
    return new MediaUploadService_MembersInjector(
        mediaMetadataUploadQueueProvider, nodeRepositoryProvider, uploadManagerProvider);
  }

  @Override
  public void injectMembers(MediaUploadService instance) {
    // There is one get() per provider per injection, and the assignments run queue, repository,
    // upload manager. Nothing checks for null values before they are stored.
    injectMediaMetadataUploadQueue(instance, mediaMetadataUploadQueueProvider.get());
    injectNodeRepository(instance, nodeRepositoryProvider.get());
    injectUploadManager(instance, uploadManagerProvider.get());
  }

  public static void injectMediaMetadataUploadQueue(
      MediaUploadService instance, MediaMetadataUploadQueue mediaMetadataUploadQueue) {
    instance.mediaMetadataUploadQueue = mediaMetadataUploadQueue;
  }

  public static void injectNodeRepository(
      MediaUploadService instance, NodeRepository nodeRepository) {
    instance.nodeRepository = nodeRepository;
  }

  /**
   * Assigns the field directly, like the other setters, with no null check.
   */
  public static void injectUploadManager(MediaUploadService instance, UploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }
}
