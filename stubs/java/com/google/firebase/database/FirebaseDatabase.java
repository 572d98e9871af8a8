// Stand-in for Firebase Realtime Database (not served): one in-memory tree, loaded at first use
// from the JSON file named by the system property firebase.database.json (default
// stubs/firebase/database.json, relative to the working folder; no file: an empty tree). Writes
// through DatabaseReference change it and tell the listeners of the paths they touch; listeners
// are called on the main looper (at once when there is none), as the library does.
// Extras for other stand-ins and tests: snapshot(path) reads the tree now, reset() reloads it,
// reset(true) keeps it (the server's data outlives the app's process).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private static Object kept;

    private final FirebaseApp app;
    private Object root;
    private final List<Listening> listenings = new ArrayList<>();

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
        root = kept != null ? kept : load();
        kept = null;
    }

    public static FirebaseDatabase getInstance() { return getInstance(FirebaseApp.getInstance()); }

    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        if (instance == null) instance = new FirebaseDatabase(app);
        return instance;
    }

    /** The tree lives in memory either way. */
    public void setPersistenceEnabled(boolean enabled) {}

    public DatabaseReference getReference() { return new DatabaseReference(this, ""); }

    public DatabaseReference getReference(String path) { return new DatabaseReference(this, Values.normalize(path)); }

    /** Stand-in extra: the node at path now, without a listener. */
    public static DataSnapshot snapshot(String path) {
        FirebaseDatabase db = getInstance();
        String p = Values.normalize(path);
        synchronized (db) {
            return new DataSnapshot(p, Values.get(db.root, p));
        }
    }

    /** Stand-in extra: forgets the listeners and the changes; the next getInstance loads the file again. */
    public static synchronized void reset() {
        reset(false);
    }

    /** Stand-in extra: forgets the listeners, and the changes unless keepData. */
    public static synchronized void reset(boolean keepData) {
        kept = keepData && instance != null ? instance.root : null;
        if (instance != null) synchronized (instance) {
            for (Listening l : instance.listenings) l.active = false;
            instance.listenings.clear();
        }
        instance = null;
    }

    private static Object load() {
        File file = new File(System.getProperty("firebase.database.json", "stubs/firebase/database.json"));
        if (!file.isFile()) return null;
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return Values.fromJson(new JsonParser().parse(in));
        } catch (Exception e) {
            throw new DatabaseException("Can't read " + file, e);
        }
    }

    String url() { return app.getOptions().getDatabaseUrl(); }

    synchronized void write(String base, Map<String, Object> nodes) {
        Object before = root;
        for (Map.Entry<String, Object> e : nodes.entrySet()) root = Values.set(root, Values.join(base, e.getKey()), e.getValue());
        List<Runnable> events = new ArrayList<>();
        for (Listening l : listenings) l.changes(false, before, root, events);
        post(events);
    }

    synchronized void listen(String path, ValueEventListener value, ChildEventListener child, boolean once) {
        Listening l = new Listening(path, value, child);
        if (!once) listenings.add(l);
        List<Runnable> events = new ArrayList<>();
        l.changes(true, null, root, events);
        if (once) events.add(() -> l.active = false);
        post(events);
    }

    synchronized void unlisten(String path, Object listener) {
        for (Listening l : new ArrayList<>(listenings)) {
            if (l.path.equals(path) && (l.value == listener || l.child == listener)) {
                l.active = false;
                listenings.remove(l);
            }
        }
    }

    private static void post(List<Runnable> events) {
        if (events.isEmpty()) return;
        Runnable all = () -> { for (Runnable r : events) r.run(); };
        Looper main = Looper.getMainLooper();
        if (main == null) all.run(); else new Handler(main).post(all);
    }

    /** One listener at one path. */
    private static final class Listening {
        final String path;
        final ValueEventListener value;
        final ChildEventListener child;
        volatile boolean active = true;

        Listening(String path, ValueEventListener value, ChildEventListener child) {
            this.path = path;
            this.value = value;
            this.child = child;
        }

        /** Adds the calls that take this listener from the tree before (first: from nothing) to the tree after. */
        void changes(boolean first, Object treeBefore, Object treeAfter, List<Runnable> events) {
            Object was = Values.get(treeBefore, path), now = Values.get(treeAfter, path);
            if (value != null) {
                if (first || !Objects.equals(was, now)) {
                    DataSnapshot s = new DataSnapshot(path, now);
                    events.add(() -> { if (active) value.onDataChange(s); });
                }
                return;
            }
            Map<String, Object> old = Values.children(was), current = Values.children(now);
            for (Map.Entry<String, Object> e : old.entrySet()) {
                if (current.containsKey(e.getKey())) continue;
                DataSnapshot s = new DataSnapshot(Values.join(path, e.getKey()), e.getValue());
                events.add(() -> { if (active) child.onChildRemoved(s); });
            }
            String previous = null;
            for (Map.Entry<String, Object> e : current.entrySet()) {
                DataSnapshot s = new DataSnapshot(Values.join(path, e.getKey()), e.getValue());
                String prev = previous;
                if (!old.containsKey(e.getKey())) events.add(() -> { if (active) child.onChildAdded(s, prev); });
                else if (!Objects.equals(old.get(e.getKey()), e.getValue())) events.add(() -> { if (active) child.onChildChanged(s, prev); });
                previous = e.getKey();
            }
        }
    }
}
