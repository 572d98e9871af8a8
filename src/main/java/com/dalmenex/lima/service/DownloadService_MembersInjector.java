/*
 * Fills the injectable fields of a DownloadService: its Bus, DownloadManager, NodeRepository and
 * NotificationManager. injectMembers pulls one value from each stored provider and hands it to a
 * matching static setter, which writes the field directly on the instance. The static setters can
 * also be called on their own, so a component can supply values from its own sources instead of
 * these providers, as DaggerServiceComponent does.
 */
package com.dalmenex.lima.service;

import android.app.NotificationManager;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.utils.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadService_MembersInjector implements MembersInjector<DownloadService> {
  private final Provider<Bus> busProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<NodeRepository> nodeRepositoryProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public DownloadService_MembersInjector(
      Provider<Bus> busProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.busProvider = busProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.nodeRepositoryProvider = nodeRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<DownloadService> create(
      Provider<Bus> busProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new DownloadService_MembersInjector(
        busProvider, downloadManagerProvider, nodeRepositoryProvider, notificationManagerProvider);
  }

  @Override
  public void injectMembers(DownloadService instance) {
    // Each provider is queried once per call, so two services may get different objects unless a
    // provider caches its value. Fields are set in this fixed order, bus first.
    injectBus(instance, busProvider.get());
    injectDownloadManager(instance, downloadManagerProvider.get());
    injectNodeRepository(instance, nodeRepositoryProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  /**
   * Writes the field straight onto the instance, so the field must be visible from this package;
   * no null check is made here.
   */
  public static void injectBus(DownloadService instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectDownloadManager(
      DownloadService instance, DownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }

  public static void injectNodeRepository(
      DownloadService instance, NodeRepository nodeRepository) {
    instance.nodeRepository = nodeRepository;
  }

  public static void injectNotificationManager(
      DownloadService instance, NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
