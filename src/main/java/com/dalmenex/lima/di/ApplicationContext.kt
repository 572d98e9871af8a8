package com.dalmenex.lima.di

import javax.inject.Qualifier

/**
 * Qualifier for injecting the application-context
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
