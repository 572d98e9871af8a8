/*
 * Dagger component that injects PlayerActivity, drawing shared bindings from BeyondCommonComponent
 * and adding PlayerModule and SharedPrefModule bindings at activity scope.
 */
package com.sylemex.shadow.ui.player.di

import com.sylemex.shadow.common.di.BeyondCommonComponent
import com.sylemex.shadow.common.modules.SharedPrefModule
import com.sylemex.shadow.ui.player.PlayerActivity
import com.dalmenex.lima.di.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [BeyondCommonComponent::class], modules = [PlayerModule::class, SharedPrefModule::class])
interface PlayerComponent {
    fun inject(activity: PlayerActivity)
}
