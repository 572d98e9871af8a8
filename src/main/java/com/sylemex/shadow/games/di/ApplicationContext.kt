package com.sylemex.shadow.games.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * Annotation for getting the application level context. Example:
 *
 * ```
 * @Inject @ApplicationContext private lateinit var context: Context
 * ```
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
