/*
 * Fills the bus, node repository and notification manager fields of an existing UploadService.
 * injectMembers asks the three stored providers for a value, in that order, and passes each value
 * to a static setter that assigns the service field directly. The setters can also be called on
 * their own to set a single field.
 */
package com.dalmenex.lima.service.upload;

import android.app.NotificationManager;

import com.dalmenex.lima.data.repository.NodeRepository;
import com.dalmenex.lima.utils.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadService_MembersInjector implements MembersInjector<UploadService> {
  private final Provider<Bus> busProvider;
  private final Provider<NodeRepository> nodeRepositoryProvider;
  private final Provider<NotificationManager> notificationManagerProvider;

  public UploadService_MembersInjector(
      Provider<Bus> busProvider,
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.busProvider = busProvider;
    this.nodeRepositoryProvider = nodeRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<UploadService> create(
      Provider<Bus> busProvider,
      Provider<NodeRepository> nodeRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new UploadService_MembersInjector(
        busProvider, nodeRepositoryProvider, notificationManagerProvider);
  }

  @Override
  public void injectMembers(UploadService instance) {
    // Each get is followed by its assignment before the next get runs. If a later provider throws,
    // the fields set before it keep their new values.
    injectBus(instance, busProvider.get());
    injectNodeRepository(instance, nodeRepositoryProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  public static void injectBus(UploadService instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectNodeRepository(
      UploadService instance, NodeRepository nodeRepository) {
    instance.nodeRepository = nodeRepository;
  }

  /**
   * Assigns whatever it is given with no null check, so passing null leaves the field null.
   */
  public static void injectNotificationManager(
      UploadService instance, NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
