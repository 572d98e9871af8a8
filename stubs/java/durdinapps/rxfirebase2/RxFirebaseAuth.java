// Stand-in for RxFirebase2 (Rx wrappers over Firebase, not served): the sign-in task as a Maybe.
package durdinapps.rxfirebase2;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.Maybe;

public final class RxFirebaseAuth {
    private RxFirebaseAuth() {}

    /** Signs in when subscribed; emits the result, or the sign-in error. */
    public static Maybe<AuthResult> signInWithEmailAndPassword(FirebaseAuth auth, String email, String password) {
        return Maybe.create(emitter -> auth.signInWithEmailAndPassword(email, password)
                .addOnSuccessListener(result -> {
                    if (result != null) emitter.onSuccess(result); else emitter.onComplete();
                })
                .addOnFailureListener(emitter::onError));
    }
}
