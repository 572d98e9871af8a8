package com.sylemex.shadow.common.di

import javax.inject.Scope

/**
 * One instance per BeyondCommonComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BeyondScope
