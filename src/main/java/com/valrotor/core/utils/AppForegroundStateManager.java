/*
 * Counts visibility reports from the app's activities and tells registered listeners when the app
 * goes into the foreground and when it leaves it. A report moving the count from 0 to 1 sends
 * IN_FOREGROUND, and a withdrawal moving it back to 0 sends NOT_IN_FOREGROUND. isAppInForeground
 * reads the same count.
 */
package com.valrotor.core.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the visibility reports of the app's activities and tells its listeners when the app
 * enters the foreground (first visible report) or leaves it (last one withdrawn).
 */
public class AppForegroundStateManager {

    public enum AppForegroundState {
        IN_FOREGROUND,
        NOT_IN_FOREGROUND
    }

    public interface OnAppForegroundStateChangeListener {
        void onAppForegroundStateChange(AppForegroundState newState);
    }

    private final List<OnAppForegroundStateChangeListener> listeners = new ArrayList<>();
    /**
     * Number of visible reports not yet withdrawn. The guard in onActivityNotVisible keeps it from
     * going below zero.
     */
    private int visibleCount = 0;

    public void addListener(OnAppForegroundStateChangeListener listener) {
        // The check uses equals, so adding the same listener twice keeps one entry, and it is
        // notified once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnAppForegroundStateChangeListener listener) {
        listeners.remove(listener);
    }

    public boolean isAppInForeground() {
        return visibleCount > 0;
    }

    public void onActivityVisible(Activity activity) {
        visibleCount++;
        // Only the step from 0 to 1 notifies. For example, two visible reports in a row send one
        // IN_FOREGROUND.
        if (visibleCount == 1) {
            notifyListeners(AppForegroundState.IN_FOREGROUND);
        }
    }

    public void onActivityNotVisible(Activity activity) {
        // An unmatched withdrawal at zero is ignored. Without this the count would drop to -1, and
        // the next visible report would reach 0 instead of 1 and send nothing.
        if (visibleCount == 0) {
            return;
        }
        visibleCount--;
        if (visibleCount == 0) {
            notifyListeners(AppForegroundState.NOT_IN_FOREGROUND);
        }
    }

    private void notifyListeners(AppForegroundState state) {
        // The loop runs over a copy, so a listener that adds or removes listeners in its callback
        // does not change the list being iterated.
        for (OnAppForegroundStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onAppForegroundStateChange(state);
        }
    }
}
