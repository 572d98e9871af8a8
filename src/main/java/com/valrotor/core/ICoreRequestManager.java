/*
 * Contract for sending a named command to Core, with three argument shapes: a positional array, a
 * prebuilt MessageRequest or a map. Each shape also has a form with a rawResponse flag, which
 * chooses between the whole response and its decoded value.
 */
package com.valrotor.core;

import com.valrotor.core.exception.LimaErrorException;
import com.valrotor.core.request.MessageRequest;

import java.io.IOException;
import java.util.Map;

public interface ICoreRequestManager {

    Object postCommand(String requestCmd, Object[] cmdArgsParam)  throws IOException, LimaErrorException;

    Object postCommand(String requestCmd, MessageRequest cmdArgsParam)  throws IOException, LimaErrorException;

    Object postCommand(String requestCmd, Map cmdArgsParam)  throws IOException, LimaErrorException;

    Object postCommand(String requestCmd, MessageRequest cmdArgsParam, boolean rawResponse)  throws IOException, LimaErrorException;

    Object postCommand(String requestCmd, Map cmdArgsParam, boolean rawResponse)  throws IOException, LimaErrorException;

    Object postCommand(String requestCmd, Object[] cmdArgsParam, boolean rawResponse)  throws IOException, LimaErrorException;
}
