package com.dalmenex.lima.di.qualifiers

import javax.inject.Qualifier

/**
 * Qualifier for the appPreferencesHelper
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class AppPreferencesHelper
