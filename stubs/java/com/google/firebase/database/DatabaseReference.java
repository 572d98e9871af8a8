// Stand-in for Firebase Realtime Database (not served): a path in the in-memory tree, to read
// (through listeners), write and watch.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase db;
    private final String path;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(db, Values.join(this.path, Values.normalize(path)));
    }

    public String getKey() { return Values.key(path); }

    /** Writes the value (plain values, maps, lists or a model; null removes the node). */
    public Task<Void> setValue(Object value) {
        db.write(path, Collections.singletonMap("", Values.plain(value)));
        return Tasks.forResult(null);
    }

    /** Writes each value at its (relative) path at once, as one change. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<String, Object> nodes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) nodes.put(Values.normalize(e.getKey()), Values.plain(e.getValue()));
        db.write(path, nodes);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() { return setValue(null); }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(path, listener, null, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) { db.listen(path, listener, null, true); }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.listen(path, null, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) { db.unlisten(path, listener); }

    public void removeEventListener(ChildEventListener listener) { db.unlisten(path, listener); }

    @Override
    public String toString() { return db.url() + "/" + path; }
}
