/*
 * Contract for registering import listeners, checking whether upload is allowed and starting a
 * media import.
 */
package com.valrotor.core.mdl;

public interface UploadManager {
    void addCallback(Callback callback);
    void removeCallback(Callback callback);
    boolean canUpload();
    boolean importMedia();

    interface Callback{
        void onImport(String from, String to);
    }
}
