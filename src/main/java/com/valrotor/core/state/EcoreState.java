/*
 * Core lifecycle states, whose ordinals are the integers that setCoreState receives.
 */
package com.valrotor.core.state;

public enum EcoreState {
    ECORE_STATE_COLD,
    ECORE_STATE_INIT,
    ECORE_STATE_STARTING,
    ECORE_STATE_READY,
    ECORE_STATE_RUNNING,
    ECORE_STATE_STOPPING,
    ECORE_STATE_STOPPED
}
