// Stand-in for Firebase Auth (sign-in service, not served): signs in whatever account it is given
// (emails listed in the system property firebase.auth.rejected, comma separated, fail with
// FirebaseAuthInvalidUserException) and keeps it as the current user until signOut. The uid rule is
// uidFor(email): the email in lower case with the characters a database key can't hold (. # $ [ ] /)
// made '_', e.g. user@example.com -> user@example_com. Listeners are called on the main looper.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final FirebaseApp app;
    private volatile FirebaseUser currentUser;
    private final List<AuthStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<IdTokenListener> tokenListeners = new CopyOnWriteArrayList<>();

    private FirebaseAuth(FirebaseApp app) { this.app = app; }

    public static FirebaseAuth getInstance() { return getInstance(FirebaseApp.getInstance()); }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        if (instance == null) instance = new FirebaseAuth(app);
        return instance;
    }

    public static String uidFor(String email) {
        return email.trim().toLowerCase(java.util.Locale.ROOT).replaceAll("[.#$\\[\\]/]", "_");
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || email.trim().isEmpty() || password == null || password.isEmpty())
            throw new IllegalArgumentException("Given String is empty or null");
        String rejected = System.getProperty("firebase.auth.rejected", "");
        if (Arrays.asList(rejected.toLowerCase(java.util.Locale.ROOT).split("\\s*,\\s*"))
                .contains(email.trim().toLowerCase(java.util.Locale.ROOT)))
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier."));
        final FirebaseUser user = new FirebaseUser(this, uidFor(email), email.trim());
        currentUser = user;
        changed(true);
        return Tasks.forResult(new AuthResult() {
            @Override public FirebaseUser getUser() { return user; }
        });
    }

    public FirebaseUser getCurrentUser() { return currentUser; }

    public String getUid() {
        FirebaseUser user = currentUser;
        return user == null ? null : user.getUid();
    }

    public void signOut() {
        if (currentUser == null) return;
        currentUser = null;
        changed(true);
    }

    public void addAuthStateListener(final AuthStateListener listener) {
        stateListeners.add(listener);
        post(() -> { if (stateListeners.contains(listener)) listener.onAuthStateChanged(this); });
    }

    public void removeAuthStateListener(AuthStateListener listener) { stateListeners.remove(listener); }

    public void addIdTokenListener(final IdTokenListener listener) {
        tokenListeners.add(listener);
        post(() -> { if (tokenListeners.contains(listener)) listener.onIdTokenChanged(this); });
    }

    public void removeIdTokenListener(IdTokenListener listener) { tokenListeners.remove(listener); }

    String projectId() { return app.getOptions().getProjectId(); }

    /** Tells the token listeners (and, for a change of user, the state listeners). */
    void changed(boolean userChanged) {
        post(() -> {
            if (userChanged) for (AuthStateListener l : stateListeners) l.onAuthStateChanged(this);
            for (IdTokenListener l : tokenListeners) l.onIdTokenChanged(this);
        });
    }

    private static void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) r.run(); else new Handler(main).post(r);
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public interface IdTokenListener {
        void onIdTokenChanged(FirebaseAuth auth);
    }
}
