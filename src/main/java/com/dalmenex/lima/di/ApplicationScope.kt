package com.dalmenex.lima.di

import javax.inject.Scope

/**
 * Scope for the injection to "Application" scope.
 * A new instance of the dependency is created only
 * once per app.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
