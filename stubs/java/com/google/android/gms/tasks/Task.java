// Stand-in for Google Play services Tasks (com.google.android.gms.tasks, not served): a result the
// Firebase stand-ins hand back already complete, so listeners run at once on the adding thread.
package com.google.android.gms.tasks;

public final class Task<T> {
    private final T result;
    private final Exception exception;

    Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isComplete() { return true; }

    public boolean isSuccessful() { return exception == null; }

    public Exception getException() { return exception; }

    /** The result; a failed task throws its exception wrapped, as the library does. */
    public T getResult() {
        if (exception != null) throw new RuntimeExecutionException(exception);
        return result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (exception == null) listener.onSuccess(result);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) listener.onFailure(exception);
        return this;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    /** What getResult throws for a failed task. */
    public static final class RuntimeExecutionException extends RuntimeException {
        RuntimeExecutionException(Throwable cause) { super(cause); }
    }
}
