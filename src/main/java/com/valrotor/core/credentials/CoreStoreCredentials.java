/*
 * Keeps a user's login and password in preferences. The password is encrypted with AESHelper and
 * stored as hex text, then decrypted again when read. Reading either value throws when nothing is
 * stored, which PreferencesHelper signals with an empty string.
 */
package com.valrotor.core.credentials;

import com.valrotor.core.preferences.PreferencesHelper;

import java.util.Locale;

import timber.log.Timber;

public class CoreStoreCredentials implements StoreCredentials {

    private PreferencesHelper preferencesHelper;

    public CoreStoreCredentials(PreferencesHelper preferencesHelper) {
        this.preferencesHelper = preferencesHelper;
    }

    @Override
    public boolean store(String userEmail, String password) {
        boolean stored = false;

        // A null or empty password is rejected: the method returns false without touching
        // preferences. A null userEmail would throw NullPointerException at toLowerCase further
        // down.
        if (password != null && !password.isEmpty()) {
            String encryptedPassword = "";

            try {
                encryptedPassword = AESHelper.encrypt(password);
            } catch (Exception e) {
                Timber.e(e, "Can't encrypt password");
                return false;
            }

            if(!encryptedPassword.isEmpty()) {
                preferencesHelper.setLogin(userEmail.toLowerCase(Locale.ROOT));
                preferencesHelper.setPassword(encryptedPassword);
            }
            stored = true;
        }

        return stored;
    }


    @Override
    public String getUserEmail() throws Exception {
        String userLogin = preferencesHelper.getLogin();
        if(userLogin.isEmpty()) {
            throw new Exception("Not password saved");
        }
        return userLogin;
    }

    @Override
    public String getDescriptedPassword() throws Exception {
        String encryptedString = preferencesHelper.getPwd();
        if(encryptedString.isEmpty()) {
            throw new Exception("Not password savec");
        }
        // Exceptions from decryption, such as a stored value that isn't valid hex, propagate to
        // the caller.
        return AESHelper.decrypt(encryptedString);
    }

}
