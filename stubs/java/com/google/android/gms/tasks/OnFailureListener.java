// Stand-in for Google Play services Tasks (not served): called with a failed task's exception.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
