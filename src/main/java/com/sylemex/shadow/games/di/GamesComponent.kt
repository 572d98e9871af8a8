/*
 * This Dagger component in GamesScope exposes the AnalyticsHelper from AnalyticsModule.
 */
package com.sylemex.shadow.games.di

import com.sylemex.shadow.common.di.BeyondCommonComponent
import com.sylemex.shadow.games.utils.analytics.AnalyticsHelper

import dagger.Component

@GamesScope
@Component(dependencies = [BeyondCommonComponent::class],
        modules = [AnalyticsModule::class])
/**
 * It both extends and depends on BeyondCommonComponent, so its bindings are reachable here.
 */
interface GamesComponent : BeyondCommonComponent {
    val analytics: AnalyticsHelper
}
