// Stand-in for RxFirebase2 (Rx wrappers over Firebase, not served): database listeners as
// Flowables; the listener is added on subscribe and removed on dispose.
package durdinapps.rxfirebase2;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public final class RxFirebaseDatabase {
    private RxFirebaseDatabase() {}

    /** Every value of the path, the present one first; only the latest is kept for a slow subscriber. */
    public static Flowable<DataSnapshot> observeValueEvent(DatabaseReference ref) {
        return Flowable.create(emitter -> {
            ValueEventListener listener = ref.addValueEventListener(new ValueEventListener() {
                @Override public void onDataChange(DataSnapshot snapshot) { emitter.onNext(snapshot); }

                @Override public void onCancelled(DatabaseError error) { emitter.tryOnError(error.toException()); }
            });
            emitter.setCancellable(() -> ref.removeEventListener(listener));
        }, BackpressureStrategy.LATEST);
    }

    /** Every child event of the path, the present children first as ADDED. */
    public static Flowable<RxFirebaseChildEvent<DataSnapshot>> observeChildEvent(DatabaseReference ref) {
        return Flowable.create(emitter -> {
            ChildEventListener listener = ref.addChildEventListener(new ChildEventListener() {
                @Override public void onChildAdded(DataSnapshot s, String previous) { emit(s, previous, RxFirebaseChildEvent.EventType.ADDED); }

                @Override public void onChildChanged(DataSnapshot s, String previous) { emit(s, previous, RxFirebaseChildEvent.EventType.CHANGED); }

                @Override public void onChildRemoved(DataSnapshot s) { emit(s, null, RxFirebaseChildEvent.EventType.REMOVED); }

                @Override public void onChildMoved(DataSnapshot s, String previous) { emit(s, previous, RxFirebaseChildEvent.EventType.MOVED); }

                @Override public void onCancelled(DatabaseError error) { emitter.tryOnError(error.toException()); }

                private void emit(DataSnapshot s, String previous, RxFirebaseChildEvent.EventType type) {
                    emitter.onNext(new RxFirebaseChildEvent<>(s.getKey(), s, previous, type));
                }
            });
            emitter.setCancellable(() -> ref.removeEventListener(listener));
        }, BackpressureStrategy.BUFFER);
    }
}
