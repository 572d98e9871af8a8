/*
 * Scope annotation tying bindings to one ServiceComponent instance.
 */
package com.dalmenex.lima.service.di.qualifiers

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerService
