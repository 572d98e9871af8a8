/*
 * Dagger qualifier, kept at runtime, that marks the shadow_token preference binding.
 */
package com.sylemex.shadow.common.di.qualifiers

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ShadowAccessToken
