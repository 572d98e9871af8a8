package com.sylemex.shadow.common.authentication.firebase

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.MaybeEmitter
import io.reactivex.Observable

/**
 * Bridges Firebase's callbacks to Rx.
 */
object FirebaseRxHandler {

    /**
     * Emits the task's result, or its failure.
     */
    fun <T : Any> assignOnTask(emitter: MaybeEmitter<T>, task: Task<T>) {
        task.addOnSuccessListener { result -> emitter.onSuccess(result) }
        task.addOnFailureListener { error -> if (!emitter.isDisposed) emitter.onError(error) }
    }

    /**
     * Emits the auth object each time its ID token changes (sign-in, refresh, sign-out), for as
     * long as it is subscribed.
     */
    fun observeTokenState(auth: FirebaseAuth): Observable<FirebaseAuth> {
        return Observable.create { emitter ->
            val listener = FirebaseAuth.IdTokenListener { emitter.onNext(it) }
            auth.addIdTokenListener(listener)
            emitter.setCancellable { auth.removeIdTokenListener(listener) }
        }
    }
}
