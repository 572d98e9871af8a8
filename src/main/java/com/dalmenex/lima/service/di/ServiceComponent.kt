/*
 * Dagger component for services, scoped @PerService, that builds on the AppComponent's bindings
 * plus ServiceModule. It exposes the notification and download managers and injects the three
 * service classes listed below.
 */
package com.dalmenex.lima.service.di

import android.app.NotificationManager
import com.dalmenex.lima.di.AppComponent
import com.dalmenex.lima.service.DownloadManager
import com.dalmenex.lima.service.DownloadService
import com.dalmenex.lima.service.MediaUploadService
import com.dalmenex.lima.service.di.qualifiers.PerService
import com.dalmenex.lima.service.upload.UploadService
import dagger.Component

@PerService
@Component(modules = [ServiceModule::class], dependencies = [AppComponent::class])
interface ServiceComponent {
    val notificationManager: NotificationManager
    val downloadManager: DownloadManager

    fun inject(service: DownloadService)
    fun inject(downloadService: MediaUploadService)
    fun inject(downloadService: UploadService)
}
