/*
 * Read-only view of sync and recovery status, plus a callback for start, stop and progress events.
 */
package com.valrotor.core.state;

public interface ISyncStateManager {

    int getSyncProgress();

    boolean isLongSync();

    boolean isRecovering();

    boolean isSyncing();

    void setSyncCallback(Callback callback);

    interface Callback {
        void startRecovery();

        void startSync();

        void stopRecovery();

        void stopSync(boolean completed);

        void syncProgress(int progress);
    }
}
