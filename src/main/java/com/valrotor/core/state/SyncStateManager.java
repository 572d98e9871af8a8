/*
 * Holds the sync and recovery flags, the sync start time and counters, and reports each change to
 * an optional Callback set through setSyncCallback; with no callback set, changes are only stored.
 * setSyncState drives the timing: starting a sync stamps lastSyncStart, stopping clears it and
 * syncCount, and isLongSync reads that stamp.
 */
package com.valrotor.core.state;

public class SyncStateManager implements ISyncStateManager {

    /**
     * Milliseconds, since isLongSync subtracts it from System.currentTimeMillis().
     */
    public static final int LONG_SYNC_DURATION = 10000;

    public long lastSyncStart = 0;
    private Callback callback;
    private int syncCount = 0;
    private int syncProgress = 0;
    private boolean recovering;
    private boolean syncing = false;

    public int getSyncProgress() {
        return syncProgress;
    }

    public void setSyncProgress(int progress) {
        syncProgress = progress;
        if (callback != null) {
            callback.syncProgress(progress);
        }
    }

    public boolean isLongSync() {
        // Zero means no sync is running. With a start at 1,000,000 ms, at 1,010,001 the left side
        // is 1,000,001 > 1,000,000, so this is true; exactly 10,000 ms later it is still false.
        return lastSyncStart > 0 && System.currentTimeMillis() - LONG_SYNC_DURATION > lastSyncStart;
    }

    public boolean isRecovering() {
        return recovering;
    }

    public boolean isSyncing() {
        return syncing;
    }

    public void setSyncCallback(Callback cb) {
        this.callback = cb;
    }

    public void setRecovering(boolean isRecovering) {
        this.recovering = isRecovering;
        if (isRecovering) {
            if (callback != null) {
                callback.startRecovery();
            }
        } else {
            if (callback != null) {
                callback.stopRecovery();
            }
        }
    }

    public void setSyncCount(int count) {
        this.syncCount = count;
    }

    public void setSyncState(boolean isSyncing, boolean isRemote) {
        if (isSyncing == false) {
            lastSyncStart = 0;
            syncCount = 0;
            if (callback != null)
                callback.stopSync(isRemote);
        } else {
            lastSyncStart = System.currentTimeMillis();
            if (callback != null)
                callback.startSync();
        }
        // Set after the callback runs, so startSync and stopSync still see the previous
        // isSyncing() value.
        syncing = isSyncing;
    }
}
