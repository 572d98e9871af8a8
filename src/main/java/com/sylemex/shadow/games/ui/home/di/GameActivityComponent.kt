/*
 * Dagger component at ActivityScope that takes bindings from GamesComponent and GameActivityModule
 * and injects them into GamesActivity through inject.
 */
package com.sylemex.shadow.games.ui.home.di

import com.sylemex.shadow.games.di.ActivityScope
import com.sylemex.shadow.games.di.GamesComponent
import com.sylemex.shadow.games.ui.home.GamesActivity
import com.sylemex.shadow.home.home.di.GameActivityModule
import dagger.Component

@ActivityScope
@Component(dependencies = [GamesComponent::class], modules = [GameActivityModule::class])
interface GameActivityComponent {
    fun inject(activiy: GamesActivity)
}
