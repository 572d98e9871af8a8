/*
 * Scope annotation that ties music player objects to the lifetime of one MusicPlayerComponent.
 */
package com.dalmenex.lima.musicplayer.di

import javax.inject.Scope

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class MusicScope
