/*
 * Backs AccountProvider with Android's AccountManager. Email and password are read on every access
 * from the first account of type ACCOUNT_TYPE. The beyond and shadow credentials and tokens are
 * plain in-memory fields that start as null. saveUser passes the account manager and password on
 * to User.save.
 */
package com.sylemex.shadow.common.authentication

import android.accounts.AccountManager

import com.sylemex.shadow.common.vm.model.User

import javax.inject.Inject

class GamesAccountProvider @Inject constructor(
    var accountManager: AccountManager
) : AccountProvider {
    override var beyondEmail: String? = null

    override var beyondPassword: String? = null

    override var beyondToken: String? = null

    override var shadowToken: String? = null

    val ACCOUNT_TYPE = "com.sylemex.shadow.beyond"
    override val email: String
        get() {
            val accounts = accountManager.getAccountsByType(ACCOUNT_TYPE)
            // With no account of this type, both getters return an empty string. With several,
            // only the first one returned is used.
            return if (accounts.isNotEmpty()) {
                accounts[0].name
            } else {
                ""
            }
        }


    override val password: String
        get() {
            val accounts = accountManager.getAccountsByType(ACCOUNT_TYPE)
            return if (accounts.isNotEmpty()) {
                accountManager.getPassword(accounts[0])
            } else {
                ""
            }

        }

    override fun saveUser(user: User, password: String) {
        user.save(accountManager, password)
    }


}
