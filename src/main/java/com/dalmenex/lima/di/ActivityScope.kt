package com.dalmenex.lima.di

import javax.inject.Scope

/**
 * Scope for the injection to an "Activity".
 * A new instance of the dependency is created for every new instance of the owner
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
