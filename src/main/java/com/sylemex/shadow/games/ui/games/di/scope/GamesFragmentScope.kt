/*
 * Runtime-retained Dagger scope annotation placed on GamesFragmentComponent.
 */
package com.sylemex.shadow.games.ui.games.di.scope

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class GamesFragmentScope
