package com.sylemex.shadow.common.vm.model;

import android.accounts.Account;
import android.accounts.AccountManager;

/**
 * The signed-in cloud-PC user, as the sign-in call returns it.
 */
public class User {
    public static final String ACCOUNT_TYPE = "com.sylemex.shadow.beyond";

    public String token;
    public String server_id;
    public String display_name;
    public Object picture;
    public String email;

    /**
     * Creates the device account for this user, or updates its password, and keeps the token as
     * the account's auth token.
     */
    public void save(AccountManager accountManager, String password) {
        Account account = new Account(email, ACCOUNT_TYPE);
        if (!accountManager.addAccountExplicitly(account, password, null)) {
            accountManager.setPassword(account, password);
        }
        accountManager.setAuthToken(account, "FullAccess", token);
    }
}
