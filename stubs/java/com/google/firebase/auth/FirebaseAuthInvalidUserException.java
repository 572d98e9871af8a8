// Stand-in for Firebase Auth (sign-in service, not served): the account is unknown or disabled.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String errorCode, String message) { super(errorCode, message); }
}
