/*
 * Checks a password's trimmed length against inclusive bounds of 2 and 64 characters.
 */
package com.sylemex.shadow.utils;

import android.text.TextUtils;

public class PasswordValidator {

    private static final int MIN_PASSWORD_LENGTH = 2;
    private static final int MAX_PASSWORD_LENGTH = 64;

    public static boolean isAcceptablePassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }

        // Whitespace-only input passes isEmpty but trims to length 0, so "   " is rejected, while
        // " ab " counts as 2 and passes.
        password = password.trim();
        return password.length() >= MIN_PASSWORD_LENGTH &&
                password.length() <= MAX_PASSWORD_LENGTH;
    }
}
