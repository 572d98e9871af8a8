/*
 * This Dagger scope gives one instance per GamesComponent, which carries this annotation.
 */
package com.sylemex.shadow.games.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class GamesScope
