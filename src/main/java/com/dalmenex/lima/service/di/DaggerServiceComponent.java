/*
 * Wires three background services (download, upload and media upload) from two sources. A
 * ServiceModule supplies the download manager, notification manager and metadata upload queue, and
 * a parent AppComponent supplies the bus, node repository, upload manager and shared preferences.
 * Builder checks that both sources are set, then the constructor runs initialize once to build the
 * module-backed providers, each wrapped by DoubleCheck so it yields one shared instance per
 * component. The inject methods assign fields through each service's static injector setters, read
 * parent values fresh on each call, and fail fast if the parent returns null.
 */
package com.dalmenex.lima.service.di;

import android.app.NotificationManager;
import android.content.SharedPreferences;

import com.dalmenex.lima.data.upload.MediaMetadataUploadQueue;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.service.DownloadManager;
import com.dalmenex.lima.service.DownloadService;
import com.dalmenex.lima.service.DownloadService_MembersInjector;
import com.dalmenex.lima.service.MediaUploadService;
import com.dalmenex.lima.service.MediaUploadService_MembersInjector;
import com.dalmenex.lima.service.upload.UploadService;
import com.dalmenex.lima.service.upload.UploadService_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerServiceComponent implements ServiceComponent {
  private Provider<DownloadManager> provideDownloadManagerProvider;

  private Provider<NotificationManager> provideNotificationManagerProvider;

  private AppComponent appComponent;

  private AppComponentSharedPreferencesProvider getSharedPreferencesProvider;

  private Provider<MediaMetadataUploadQueue> provideMetaDataUploadQueueProvider;

  private DaggerServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters for the metadata queue: its factory needs the shared-preferences provider, so
   * getSharedPreferencesProvider is assigned before provideMetaDataUploadQueueProvider is built.
   */
  private void initialize(final Builder builder) {
    this.provideDownloadManagerProvider =
        DoubleCheck.provider(ServiceModule_ProvideDownloadManagerFactory.create(builder.serviceModule));
    this.provideNotificationManagerProvider =
        DoubleCheck.provider(ServiceModule_ProvideNotificationManagerFactory.create(builder.serviceModule));
    this.appComponent = builder.appComponent;
    this.getSharedPreferencesProvider = new AppComponentSharedPreferencesProvider(builder.appComponent);
    // The preferences are only fetched from AppComponent when the queue is first requested.
    // Because the queue provider memoizes, later requests reuse that first queue and never read
    // the preferences again.
    this.provideMetaDataUploadQueueProvider =
        DoubleCheck.provider(ServiceModule_ProvideMetaDataUploadQueueFactory.create(builder.serviceModule, getSharedPreferencesProvider));
  }

  @Override
  public DownloadManager getDownloadManager() {
    return provideDownloadManagerProvider.get();
  }

  @Override
  public NotificationManager getNotificationManager() {
    return provideNotificationManagerProvider.get();
  }

  @Override
  public void inject(DownloadService service) {
    injectDownloadService(service);
  }

  @Override
  public void inject(UploadService service) {
    injectUploadService(service);
  }

  @Override
  public void inject(MediaUploadService service) {
    injectMediaUploadService(service);
  }

  private DownloadService injectDownloadService(DownloadService instance) {
    // Bus and node repository are not cached here. Each injection asks AppComponent again and
    // throws NullPointerException if it returns null.
    DownloadService_MembersInjector.injectBus(instance, Preconditions.checkNotNull(appComponent.getBus(), "Cannot return null from a non-@Nullable component method"));
    // Every DownloadService injected by this component gets the same DownloadManager object,
    // because the provider behind it is memoized.
    DownloadService_MembersInjector.injectDownloadManager(instance, provideDownloadManagerProvider.get());
    DownloadService_MembersInjector.injectNodeRepository(instance, Preconditions.checkNotNull(appComponent.getNodeRepository(), "Cannot return null from a non-@Nullable component method"));
    DownloadService_MembersInjector.injectNotificationManager(instance, provideNotificationManagerProvider.get());
    return instance;
  }

  /**
   * UploadService gets no DownloadManager, but it shares the same memoized NotificationManager as
   * DownloadService.
   */
  private UploadService injectUploadService(UploadService instance) {
    UploadService_MembersInjector.injectBus(instance, Preconditions.checkNotNull(appComponent.getBus(), "Cannot return null from a non-@Nullable component method"));
    UploadService_MembersInjector.injectNodeRepository(instance, Preconditions.checkNotNull(appComponent.getNodeRepository(), "Cannot return null from a non-@Nullable component method"));
    UploadService_MembersInjector.injectNotificationManager(instance, provideNotificationManagerProvider.get());
    return instance;
  }

  private MediaUploadService injectMediaUploadService(MediaUploadService instance) {
    MediaUploadService_MembersInjector.injectMediaMetadataUploadQueue(instance, provideMetaDataUploadQueueProvider.get());
    MediaUploadService_MembersInjector.injectNodeRepository(instance, Preconditions.checkNotNull(appComponent.getNodeRepository(), "Cannot return null from a non-@Nullable component method"));
    MediaUploadService_MembersInjector.injectUploadManager(instance, Preconditions.checkNotNull(appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ServiceModule serviceModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both setters must have been called, or build throws IllegalStateException naming the missing
     * class. For example, calling only serviceModule(...) fails on AppComponent.
     */
    public ServiceComponent build() {
      if (serviceModule == null) {
        throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceComponent(this);
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      // Passing null fails here at once rather than later in build.
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent's getSharedPreferences to a Provider so the queue factory can take it
   * lazily. It keeps no value and asks the component on every get().
   */
  private static class AppComponentSharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    AppComponentSharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(appComponent.getSharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
