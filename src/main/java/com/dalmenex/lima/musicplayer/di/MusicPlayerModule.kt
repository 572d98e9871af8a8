/*
 * Provides the music service's notification manager, queue, playback and playback manager. All
 * four are scoped to MusicScope, so one component keeps a single instance of each. The
 * notification manager and the local playback both receive the service passed to the constructor.
 */
package com.dalmenex.lima.musicplayer.di

import com.dalmenex.lima.musicplayer.MediaNotificationManager
import com.dalmenex.lima.musicplayer.MusicService
import com.dalmenex.lima.musicplayer.playback.LocalPlayback
import com.dalmenex.lima.musicplayer.playback.Playback
import com.dalmenex.lima.musicplayer.playback.PlaybackManager
import com.dalmenex.lima.musicplayer.playback.QueueManager

import dagger.Module
import dagger.Provides

@Module
class MusicPlayerModule(private val service: MusicService) {

    @MusicScope
    @Provides
    fun provideNotificationManager(): MediaNotificationManager {
        return MediaNotificationManager(service)
    }

    @MusicScope
    @Provides
    fun providePlaybackManager(queueManager: QueueManager, playback: Playback): PlaybackManager {
        // Dagger passes in the scoped QueueManager and Playback from this module, so the manager
        // shares those instances with any other injection point in the component.
        return PlaybackManager(queueManager, playback)
    }

    @MusicScope
    @Provides
    fun provideQueueManager(): QueueManager {
        return QueueManager()
    }

    @MusicScope
    @Provides
    fun providePlayback(): Playback {
        // Playback is bound to LocalPlayback, and changing this binding changes what
        // PlaybackManager drives.
        return LocalPlayback(service)
    }
}
