// Stand-in for Firebase Realtime Database (not served): told the value at a path, at once and on
// every change.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
