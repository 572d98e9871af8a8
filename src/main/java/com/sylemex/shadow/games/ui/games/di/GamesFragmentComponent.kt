/*
 * Dagger component, limited to GamesFragmentScope, that injects both games fragments; the
 * presenter comes from GamesFragmentModule and its inputs from bindings GamesComponent exposes.
 */
package com.sylemex.shadow.games.ui.games.di

import com.sylemex.shadow.games.di.GamesComponent
import com.sylemex.shadow.games.ui.games.GamesFragment
import com.sylemex.shadow.games.ui.games.di.scope.GamesFragmentScope
import com.sylemex.shadow.games.ui.games.tv.GamesLeanbackFragment

import dagger.Component

@GamesFragmentScope
@Component(dependencies = [GamesComponent::class], modules = [(GamesFragmentModule::class)])
interface GamesFragmentComponent {

    fun inject(gamesFragment: GamesFragment)

    fun inject(gamesFragment: GamesLeanbackFragment)

}
