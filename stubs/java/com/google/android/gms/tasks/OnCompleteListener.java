// Stand-in for Google Play services Tasks (not served): called with the task once it is complete.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
