/*
 * Declares the status operations: a diagnostic report, setting the network mode, the core status,
 * the devices keyed by id, and an availability tag, each able to throw LimaErrorException.
 */
package com.valrotor.core.rpc.status;

import com.valrotor.core.exception.LimaErrorException;
import com.valrotor.core.model.CoreStatus;
import com.valrotor.core.model.LIDevice;
import com.valrotor.core.state.DeviceState;

import java.util.Map;

public interface StatusDataSource {
    String diagnose() throws LimaErrorException;

    void setNetworkState(DeviceState.NetworkStateType networkState) throws LimaErrorException;

    CoreStatus status() throws LimaErrorException;

    Map<String,LIDevice> getDevices() throws LimaErrorException;

    Long getAvailabilityTag() throws LimaErrorException;
}
