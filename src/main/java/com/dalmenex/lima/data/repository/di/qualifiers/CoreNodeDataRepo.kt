/*
 * Runtime-retained javax.inject qualifier that tells apart bindings of the same type.
 */
package com.dalmenex.lima.data.repository.di.qualifiers

import javax.inject.Qualifier

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class CoreNodeDataRepo
