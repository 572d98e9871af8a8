/*
 * Calls AuthenticatorService.Authenticator.getAuthToken directly. With a saved user, its password
 * and the gap URL in preferences, it returns the account name and a token. Once the password is
 * cleared, it returns an intent to LoginActivity instead.
 */
package com.sylemex.shadow.register.services

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.preference.PreferenceManager
import com.sylemex.shadow.common.vm.model.User
import com.sylemex.shadow.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import standin.AppTestRunner
import standin.CORE_LOGIN
import standin.CORE_PASSWORD
import standin.gap.GapStandIn

@RunWith(AppTestRunner::class)
class AuthenticatorServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun givesTheStoredAccountsTokenOrSendsToTheLoginScreen() {
        GapStandIn.start()
        // what a sign-in leaves: the gap URL the lookup gave and the account with its password
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_key_gap_url", GapStandIn.URL).commit()
        // The user is saved with a short token and the password, like an account left by a
        // sign-in.
        User().apply { email = CORE_LOGIN; token = "old" }.save(AccountManager.get(app), CORE_PASSWORD)
        val account = Account(CORE_LOGIN, User.ACCOUNT_TYPE)
        val authenticator = AuthenticatorService.Authenticator(app)

        val result = authenticator.getAuthToken(null, account, "FullAccess", null)
        assertEquals(CORE_LOGIN, result.getString(AccountManager.KEY_ACCOUNT_NAME))
        // A token longer than 8 characters is not the stored "old", so a new one was obtained.
        assertTrue(result.getString(AccountManager.KEY_AUTHTOKEN)!!.length > 8)

        // Clearing the password keeps the account but leaves nothing to sign in with.
        AccountManager.get(app).clearPassword(account)
        val login = authenticator.getAuthToken(null, account, "FullAccess", null).getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
    }
}
