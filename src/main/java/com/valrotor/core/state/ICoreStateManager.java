/*
 * Contract for driving the core's lifecycle and its suspend and resume control, and for reading
 * the resulting state. An optional callback is notified each time setCoreState records a new
 * state.
 */
package com.valrotor.core.state;

public interface ICoreStateManager {

    void clearEcoreStateCallback();

    EcoreState getEcoreState();

    long getLastSuspended();

    boolean isFileSystemSuspended();

    boolean isNetworkSuspended();

    void resume();

    void resumeNetwork();

    void setCoreState(int ecoreState);

    void setEcoreStateCallback(EcoreStateCallback ecoreStateCallback);

    void setNetworkState(DeviceState.NetworkStateType networkStateType);

    void startEcore(String storeDir, String cacheDir, String kvsDir, String spaceKey, String deviceAgent, String deviceConfig, String oauthRedirectUrl);

    void stopEcore();

    void suspend();

    void suspendNetwork();

    interface EcoreStateCallback {
        void coreStateChanged(EcoreState ecoreState);
    }
}
