/*
 * Supplies the per-service bindings. Each provider is @PerService, so one component instance hands
 * out a single notification manager, upload queue and download manager. The Context comes in
 * through the constructor, while the SharedPreferences for the queue must come from the
 * component's dependency.
 */
package com.dalmenex.lima.service.di

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import com.dalmenex.lima.data.upload.MediaMetadataUploadQueue
import com.dalmenex.lima.data.upload.PreferencesMetadataUploadQueue
import com.dalmenex.lima.service.DownloadManager
import com.dalmenex.lima.service.LimaDownloadManager
import com.dalmenex.lima.service.di.qualifiers.PerService
import dagger.Module
import dagger.Provides

@Module
class ServiceModule(private val context: Context) {

    @PerService
    @Provides
    fun provideNotificationManager(): NotificationManager {
        // getSystemService returns an untyped service, hence the cast.
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    @PerService
    @Provides
    fun provideMetaDataUploadQueue(sharedPreferences: SharedPreferences): MediaMetadataUploadQueue {
        return PreferencesMetadataUploadQueue(sharedPreferences)
    }

    @PerService
    @Provides
    fun provideDownloadManager(): DownloadManager {
        return LimaDownloadManager()
    }
}
