/*
 * Builds the music-scoped graph from AppComponent and MusicPlayerModule and injects it into
 * MusicService.
 */
package com.dalmenex.lima.musicplayer.di

import com.dalmenex.lima.di.AppComponent
import com.dalmenex.lima.musicplayer.MusicService

import dagger.Component

@MusicScope
@Component(dependencies = [(AppComponent::class)], modules = [(MusicPlayerModule::class)])
interface MusicPlayerComponent {
    fun inject(musicService: MusicService)
}
