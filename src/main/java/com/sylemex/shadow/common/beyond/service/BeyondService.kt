/*
 * Combines the session state and the file system state into one BeyondState and emits it on state.
 * start drops earlier subscriptions and subscribes to both sources. Session states map directly
 * onto BeyondState. File system states mostly decide when the session service is started. start
 * then starts the file system service. signOut stops both services and then ends the
 * subscriptions.
 */
package com.sylemex.shadow.common.beyond.service

import com.sylemex.shadow.common.beyond.state.BeyondState
import com.sylemex.shadow.common.beyond.state.FileSystemState
import com.sylemex.shadow.common.beyond.state.SessionState
import com.sylemex.shadow.common.di.BeyondScope
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import kotlin.properties.Delegates
import timber.log.Timber

@BeyondScope
class BeyondService @Inject constructor(private val fileSystemService: FileSystemService, private val sessionService: SessionService) {

    /**
     * Every assignment is logged, but state only emits when the value differs, so repeated
     * identical mappings produce no events.
     */
    var beyondState: BeyondState by Delegates.observable(BeyondState.UNKNOWN, {
        _, old, new ->
        Timber.v("Beyond State : Set state to $new")
        if (old != new) {
            state.onNext(new)
        }
    })

    private val disposable = CompositeDisposable()

    /**
     * Being a PublishSubject, it gives subscribers only changes made after they subscribe; the
     * current value has to be read from beyondState.
     */
    var state: Subject<BeyondState> = PublishSubject.create<BeyondState>()

    fun start() {
        // Clearing first keeps a second call to start from stacking duplicate subscriptions.
        disposable.clear()

        disposable.add(sessionService.sessionState.subscribe({
            when (it) {
                SessionState.UNKNOWN -> beyondState = BeyondState.UNKNOWN
                SessionState.UNACTIVATED -> beyondState = BeyondState.UNACTIVATED
                SessionState.ONLINE, SessionState.OFFLINE -> beyondState = BeyondState.ACTIVATED
                // ERROR only moves UNKNOWN to UNACTIVATED; an existing ACTIVATED or UNACTIVATED
                // value is kept.
                SessionState.ERROR -> {
                    if (beyondState == BeyondState.UNKNOWN) {
                        beyondState = BeyondState.UNACTIVATED
                    }
                }
            }
        }))

        disposable.add(fileSystemService.fileSystemState.subscribe({
            when (it) {
                FileSystemState.UNKNOWN -> beyondState = BeyondState.UNKNOWN
                FileSystemState.ACTIVATED -> {
                    Timber.v("File System is activated -> Session State is ${sessionService.state}")
                    when (sessionService.state) {
                        SessionState.UNKNOWN, SessionState.UNACTIVATED -> sessionService.start()
                        else -> {
                        }
                    }
                }
                FileSystemState.UNACTIVATED -> {
                    // The session is marked unactivated before start, so start runs from that
                    // state rather than from whatever it held.
                    sessionService.setUnactivated()
                    sessionService.start()
                }
            }
        }))

        fileSystemService.start()

        // If the file system was already ACTIVATED before this call, assigning ACTIVATED again
        // emits nothing, so this direct check is what starts the session in that case.
        if (fileSystemService.state == FileSystemState.ACTIVATED) {
            if (sessionService.state == SessionState.UNACTIVATED
                    || sessionService.state == SessionState.UNKNOWN) {
                sessionService.start()
            }
        }

    }

    fun signOut() {
        fileSystemService.signOut()
        sessionService.signOut()
        // Subscriptions are cleared last, so the UNKNOWN that fileSystemService.signOut sets still
        // reaches the handler and resets beyondState to UNKNOWN.
        disposable.clear()
    }
}
