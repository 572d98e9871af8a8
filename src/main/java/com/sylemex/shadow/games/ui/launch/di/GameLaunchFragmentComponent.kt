/*
 * Declares the Dagger component that injects GameLaunchFragment within the games fragment scope,
 * drawing bindings from GamesComponent and GameLaunchFragmentModule.
 */
package com.sylemex.shadow.games.ui.launch.di

import com.sylemex.shadow.games.di.GamesComponent
import com.sylemex.shadow.games.ui.games.di.scope.GamesFragmentScope
import com.sylemex.shadow.games.ui.launch.GameLaunchFragment
import dagger.Component

@GamesFragmentScope
@Component(
    dependencies = arrayOf(GamesComponent::class),
    modules = arrayOf(GameLaunchFragmentModule::class)
)
interface GameLaunchFragmentComponent {

    fun inject(gamesLaunchFragment: GameLaunchFragment)

}
