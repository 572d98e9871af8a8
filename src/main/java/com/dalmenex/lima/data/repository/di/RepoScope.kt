/*
 * Runtime-retained javax.inject scope annotation for marking components and the bindings they
 * share.
 */
package com.dalmenex.lima.data.repository.di

import javax.inject.Scope

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class RepoScope
