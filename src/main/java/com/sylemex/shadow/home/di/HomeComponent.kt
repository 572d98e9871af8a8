/*
 * Dagger component under HomeScope that draws its objects from BeyondCommonComponent and
 * re-exports them as provision properties. Components that list it as a dependency, such as
 * HomeDashboardComponent, can inject only the types exposed here. So any new type a dependent
 * component needs must be added as a property.
 */
package com.sylemex.shadow.home.di

import com.sylemex.shadow.common.authentication.AccountProvider
import com.sylemex.shadow.common.authentication.AuthRemoteService
import com.sylemex.shadow.common.beyond.service.BeyondService
import com.sylemex.shadow.common.di.BeyondCommonComponent
import com.sylemex.shadow.common.utils.NetworkManager
import com.sylemex.shadow.common.vm.service.ShadowService
import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc
import com.dalmenex.lima.data.repository.CoreNodeRepository
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.valrotor.core.preferences.PreferencesHelper
import dagger.Component

@HomeScope
@Component(dependencies= [(BeyondCommonComponent::class)])
interface HomeComponent {

    //Data layer
    val accountProvider: AccountProvider
    /**
     * Fully qualified because the imported PreferencesHelper names the core preferences type
     * (corePreferencesHelper); the two share a simple name.
     */
    val preferencesHelper: com.sylemex.shadow.common.data.preferences.PreferencesHelper
    val authRemoteService: AuthRemoteService
    val beyondService: BeyondService
    val coreNodeRepository: CoreNodeRepository
    var rxBootDataSourceRpc: RxBootDataSourceRpc
    var provider: ISchedulerProvider
    var corePreferencesHelper: PreferencesHelper
    val shadowService: ShadowService

    val networkManager: NetworkManager
}
