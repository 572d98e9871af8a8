// Stand-in for Firebase Realtime Database (not served): why a listener was cancelled (the in-memory
// tree never cancels one; the type is part of the listener interfaces).
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    public DatabaseException toException() { return new DatabaseException("Firebase Database error: " + message); }
}
