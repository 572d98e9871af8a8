package com.sylemex.shadow.common.utils.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.sylemex.shadow.common.vm.model.User;

/**
 * The cloud-PC account on the device (one at most) and its auth token.
 */
public final class AccountHelper {
    private static final String TOKEN_TYPE = "FullAccess";

    private AccountHelper() {
    }

    public static Account getAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(User.ACCOUNT_TYPE);
        return accounts.length > 0 ? accounts[0] : null;
    }

    public static void removeAccountExplicitly(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        for (Account account : accountManager.getAccountsByType(User.ACCOUNT_TYPE)) {
            accountManager.removeAccountExplicitly(account);
        }
    }

    /**
     * The stored auth token, or "" when there is no account or token.
     */
    public static String peekToken(Context context) {
        Account account = getAccount(context);
        String token = account == null ? null : AccountManager.get(context).peekAuthToken(account, TOKEN_TYPE);
        return token == null ? "" : token;
    }
}
