/*
 * Provides, once per BeyondScope component, the system AccountManager for the given context, and a
 * GamesAccountProvider built over that same AccountManager as the AccountProvider.
 */
package com.sylemex.shadow.common.di

import android.accounts.AccountManager
import android.content.Context
import com.sylemex.shadow.common.authentication.AccountProvider
import com.sylemex.shadow.common.authentication.GamesAccountProvider
import dagger.Module
import dagger.Provides

@Module
class AccountModule(val context: Context) {

    @BeyondScope
    @Provides
    fun getAccountManager(): AccountManager = AccountManager.get(context)

    @BeyondScope
    @Provides
    fun getAccountProvider(accountManager: AccountManager): AccountProvider = GamesAccountProvider(accountManager)
}
