/*
 * Turns a command name and its arguments into a MessagePack payload, sends both to the native core
 * library through callSync, and decodes the reply. Each of the three three-argument postCommand
 * overloads does the same steps in order. It checks that LimaCore reports started, builds and
 * packs the payload, and calls callSync. It then turns a null reply or a negative error code into
 * a LimaErrorException. Finally it returns the CoreResponse itself when rawResponse is set, or the
 * first unpacked value otherwise. For Object[] arguments, setRequestArgs first picks a typed
 * request object by command name.
 */
package com.valrotor.core;

import com.valrotor.core.exception.LimaErrorException;
import com.valrotor.core.request.MessageRequest;
import com.valrotor.core.request.msgpackrequest.RequestBoolean;
import com.valrotor.core.request.msgpackrequest.RequestChmod;
import com.valrotor.core.request.msgpackrequest.RequestClose;
import com.valrotor.core.request.msgpackrequest.RequestEmpty;
import com.valrotor.core.request.msgpackrequest.RequestMakeDirectory;
import com.valrotor.core.request.msgpackrequest.RequestOpen;
import com.valrotor.core.request.msgpackrequest.RequestOpenUrlWithOption;
import com.valrotor.core.request.msgpackrequest.RequestPin;
import com.valrotor.core.request.msgpackrequest.RequestRead;
import com.valrotor.core.request.msgpackrequest.RequestStat;
import com.valrotor.core.request.msgpackrequest.RequestWrite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.msgpack.MessagePack;
import org.msgpack.MessageTypeException;
import org.msgpack.packer.Packer;
import org.msgpack.unpacker.Unpacker;

import timber.log.Timber;

public class CoreRequestManager implements ICoreRequestManager {
    /**
     * Prefix of every error message built from a failed reply; the command name is appended after
     * it.
     */
    private final static String COMMAND_ERROR = "command = ";

    private static final String CMD_KEY = "cmd";
    private static final String ARGS_KEY = "args";

    private static final String CORE_NOT_READY_ERROR = "Core not ready";
    /**
     * Code carried by the exception thrown when LimaCore is not started, raised before any payload
     * is built or callSync is made.
     */
    private static final int CORE_NOT_READY_ERROR_CODE = -88;

    static {
        // Loads the native library behind callSync when the class is initialised, so it is in
        // place before any postCommand reaches callSync.
        System.loadLibrary("core");
    }

    // Sends a command to Core synchronously and returns its response
    public native CoreResponse callSync(String cmd, byte[] args);

    /**
     * The two-argument overloads all pass rawResponse as false, so callers get the unpacked value,
     * or null when Core returns no result bytes.
     */
    @Override
    public Object postCommand(final String requestCmd, final Object[] cmdArgsParam) throws IOException, LimaErrorException {
        return postCommand(requestCmd, cmdArgsParam, false);
    }

    @Override
    public Object postCommand(final String requestCmd, final MessageRequest cmdArgsParam) throws IOException, LimaErrorException {
        return postCommand(requestCmd, cmdArgsParam, false);
    }

    @Override
    public Object postCommand(final String requestCmd, final Map cmdArgsParam) throws IOException, LimaErrorException {
        return postCommand(requestCmd, cmdArgsParam, false);
    }

    @Override
    public Object postCommand(final String requestCmd, final MessageRequest cmdArgsParam, boolean rawResponse) throws IOException, LimaErrorException {
        // Nothing is packed or sent while Core is not started; the caller gets code -88 instead.
        if (!LimaCore.getInstance().isStarted()) {
            Timber.w("[CoreRequestManager] Tried to post a command while Core is not started");
            throw new LimaErrorException(CORE_NOT_READY_ERROR_CODE, CORE_NOT_READY_ERROR);
        }

        Map<String, Object> requestArgs = new HashMap<>();
        // Only the ARGS_KEY entry is read back below; the command name goes to callSync as its own
        // parameter, so the CMD_KEY entry is not packed.
        setRequestArgs(requestCmd, cmdArgsParam, requestArgs);
        MessagePack messagePack = new MessagePack();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Packer packer = messagePack.createPacker(out);

        // Packs the MessageRequest on its own, not wrapped in a map, so the bytes are whatever
        // that request class serialises to.
        packer.write(requestArgs.get(ARGS_KEY));
        CoreResponse response = callSync(requestCmd, out.toByteArray());


        // A null reply is reported with code -1, and a negative code is kept as is. The message
        // holds the command, the arguments' toString and the text nativePosixErrorDomain gives for
        // the absolute code, e.g. -2 is looked up as 2.
        if (response == null || response.getErrorCode() < 0) {
            throw new LimaErrorException(response != null ? response.getErrorCode() : -1,
                    COMMAND_ERROR + requestCmd + " - args=" + cmdArgsParam.toString() + " - " +
                            CoreUtils.nativePosixErrorDomain(
                                    Math.abs(response != null ? response.getErrorCode() : -1)));
        }

        // A reply with a non-negative code but no result bytes falls through to return null,
        // whatever rawResponse is.
        if (response.getResult() != null) {
            // Raw mode hands back the whole CoreResponse, leaving the decoding of getResult to the
            // caller.
            if (rawResponse)
                return response;
            else {
                Unpacker userdata_unpacker = messagePack.createUnpacker(new ByteArrayInputStream(response.getResult()));

                try {
                    // Reads only the first MessagePack value of the result; bytes after it are not
                    // read. A type mismatch is rethrown as LimaErrorException with code 0.
                    return userdata_unpacker.readValue();
                } catch (MessageTypeException e) {
                    throw new LimaErrorException(0, e.getMessage());
                }
            }
        }

        return null;
    }

    @Override
    public Object postCommand(final String requestCmd, final Map cmdArgsParam, boolean rawResponse) throws IOException, LimaErrorException {
        if (!LimaCore.getInstance().isStarted()) {
            Timber.w("[CoreRequestManager] Tried to post a command while Core is not started");
            throw new LimaErrorException(CORE_NOT_READY_ERROR_CODE, CORE_NOT_READY_ERROR);
        }
        
        // An empty map is filled in place with ARGS_KEY mapped to RequestEmpty, so the caller's
        // own map is changed; a non-empty map is sent untouched.
        if (cmdArgsParam != null && cmdArgsParam.size() == 0) {
            setRequestArgs(cmdArgsParam);
        }
        
        MessagePack messagePack = new MessagePack();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Packer packer = messagePack.createPacker(out);
        // This overload packs the whole map, not a single ARGS_KEY value; e.g. an empty map goes
        // out as the one-entry map {args: RequestEmpty}.
        packer.write(cmdArgsParam);

        CoreResponse response = callSync(requestCmd, out.toByteArray());
        // The error text here is looked up with the signed code as received.
        if (response == null || response.getErrorCode() < 0)
            throw new LimaErrorException(response != null ? response.getErrorCode() : -1,
                    COMMAND_ERROR + requestCmd + " - " +
                            CoreUtils.nativePosixErrorDomain(response != null ? response.getErrorCode() : -1));


        if (response.getResult() != null) {
            if (rawResponse)
                return response;
            else {
                Unpacker unpacker = messagePack.createUnpacker(new ByteArrayInputStream(response.getResult()));
                try {
                    return unpacker.readValue();
                } catch (MessageTypeException e) {
                    Timber.e(e, "MessagePack Type exception");
                    throw new LimaErrorException(0, e.getMessage());
                }
            }
        }

        return null;
    }

    @Override
    public Object postCommand(String requestCmd, Object[] cmdArgsParam, boolean rawResponse) throws IOException, LimaErrorException {
        if (!LimaCore.getInstance().isStarted()) {
            Timber.w("[CoreRequestManager] Tried to post a command while Core is not started");
            throw new LimaErrorException(CORE_NOT_READY_ERROR_CODE, CORE_NOT_READY_ERROR);
        }

        Map<String, Object> requestArgs = new HashMap<>();
        // Builds the typed request from positional arguments. An element of the wrong type or an
        // array that is too short shows up here as ClassCastException or
        // ArrayIndexOutOfBoundsException.
        setRequestArgs(requestCmd, cmdArgsParam, requestArgs);
        MessagePack messagePack = new MessagePack();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Packer packer = messagePack.createPacker(out);

        packer.write(requestArgs.get(ARGS_KEY));
        CoreResponse response = callSync(requestCmd, out.toByteArray());
        // This message joins the command and the error text with a bare dash and leaves the
        // arguments out.
        if (response == null || response.getErrorCode() < 0)
            throw new LimaErrorException(response != null ? response.getErrorCode() : -1,
                    COMMAND_ERROR + requestCmd + "-" +
                            CoreUtils.nativePosixErrorDomain(response != null ? response.getErrorCode() : -1));



        if (response.getResult() != null) {
            if (rawResponse)
                return response;
            else {
                Unpacker userdata_unpacker = messagePack.createUnpacker(new ByteArrayInputStream(response.getResult()));
                try {
                    return userdata_unpacker.readValue();
                } catch (MessageTypeException e) {
                    Timber.e(e, "MessagePack Type exception");
                    throw new LimaErrorException(0, e.getMessage());
                }
            }
        }

        return null;

    }

    /**
     * Used only for an empty Map argument; it mutates that map so it is packed as {args:
     * RequestEmpty}.
     */
    private void setRequestArgs(Map<String, Object> cmdArgs) {
        cmdArgs.put(ARGS_KEY, new RequestEmpty());
    }

    /**
     * Compares requestCmd with the LICommand constants in order, and the first match decides the
     * packed object; unmatched names reach the generic branch at the end. Element order matters:
     * READ takes descriptor, length, offset, and WRITE takes descriptor, offset, buffer.
     */
    private void setRequestArgs(String requestCmd, Object[] cmdArgsParam, Map<String, Object> requestArgs) {
        requestArgs.put(CMD_KEY, requestCmd);

        if (LICommand.OPEN.equals(requestCmd)) {
            RequestOpen requestOpen = new RequestOpen();
            requestOpen.path = (String) cmdArgsParam[0];
            requestOpen.option = (Integer) cmdArgsParam[1];

            requestArgs.put(ARGS_KEY, requestOpen);
        } else if (LICommand.CLOSE.equals(requestCmd)) {
            RequestClose requestClose = new RequestClose();
            requestClose.fileDescriptor = (int) cmdArgsParam[0];

            requestArgs.put(ARGS_KEY, requestClose);
        } else if (LICommand.READ.equals(requestCmd)) {
            RequestRead request = new RequestRead();
            request.fileDescriptor = (int) cmdArgsParam[0];
            request.length = (int) cmdArgsParam[1];
            request.offset = (int) cmdArgsParam[2];

            requestArgs.put(ARGS_KEY, request);
        } else if (LICommand.WRITE.equals(requestCmd)) {
            RequestWrite request = new RequestWrite();
            request.fd = (int) cmdArgsParam[0];
            request.off = (int) cmdArgsParam[1];
            request.buf = (byte[]) cmdArgsParam[2];

            requestArgs.put(ARGS_KEY, request);
        } else if (LICommand.PIN.equals(requestCmd)) {
            RequestPin requestPin = new RequestPin();
            requestPin.shouldPin = (Boolean) cmdArgsParam[0];
            requestPin.path = (String) cmdArgsParam[1];

            requestArgs.put(ARGS_KEY, requestPin);
        } else if (LICommand.MKDIR.equals(requestCmd)) {
            RequestMakeDirectory request = new RequestMakeDirectory();
            request.path = (String) cmdArgsParam[0];
            // MKDIR and CHMOD cast their second element to Short, so it must be boxed as a short;
            // an Integer there throws ClassCastException.
            request.option = (Short) cmdArgsParam[1];

            requestArgs.put(ARGS_KEY, request);
        } else if (LICommand.CHMOD.equals(requestCmd)) {
            RequestChmod request = new RequestChmod();
            request.path = (String) cmdArgsParam[0];
            request.perm = (Short) cmdArgsParam[1];

            requestArgs.put(ARGS_KEY, request);
        } else if (LICommand.STAT.equals(requestCmd)) {
            RequestStat request = new RequestStat();
            request.path = (String) cmdArgsParam[0];

            requestArgs.put(ARGS_KEY, request);
        } else if (LICommand.OPEN_URL.equals(requestCmd)) {
            RequestOpenUrlWithOption request = new RequestOpenUrlWithOption();
            request.path = (String) cmdArgsParam[0];
            // The second element is optional for OPEN_URL; a one-element array leaves
            // request.option unset.
            if (cmdArgsParam.length > 1)
                request.option = (String) cmdArgsParam[1];

            requestArgs.put(ARGS_KEY, request);
        } else if (LICommand.LOGIN.equals(requestCmd)) {
            // LOGIN sends its first argument unwrapped, so whatever object is passed is packed
            // directly.
            requestArgs.put(ARGS_KEY, cmdArgsParam[0]);
        } else if (LICommand.SET_NETWORK_STATE.equals(requestCmd)) {
            // SET_NETWORK_STATE stores the whole argument array as the packed value.
            requestArgs.put(ARGS_KEY, cmdArgsParam);
        } else {
            if (cmdArgsParam.length > 0) {
                // A single Boolean becomes a RequestBoolean holding 1 for true and 0 for false;
                // e.g. {false} for any unmatched command packs value 0.
                if (cmdArgsParam.length == 1 && cmdArgsParam[0] instanceof Boolean) {
                    RequestBoolean request = new RequestBoolean();
                    request.value = ((Boolean) cmdArgsParam[0]) ? 1 : 0;
                    requestArgs.put(ARGS_KEY, request);
                } else if (cmdArgsParam.length == 1 && cmdArgsParam[0] instanceof String) {
                    RequestStat request = new RequestStat();
                    request.path = (String) cmdArgsParam[0];
                    requestArgs.put(ARGS_KEY, request);
                } else {
                    // Any other count or mix of types, such as two strings, is stored as the raw
                    // array.
                    requestArgs.put(ARGS_KEY, cmdArgsParam);
                }
            } else if (cmdArgsParam.length == 0) {
                // An empty array is sent as RequestEmpty rather than as an empty array.
                requestArgs.put(ARGS_KEY, new RequestEmpty());
            }
        }
    }

    /**
     * A prebuilt MessageRequest needs no conversion; it is stored under ARGS_KEY unchanged,
     * whatever the command.
     */
    private void setRequestArgs(String requestCmd, MessageRequest cmdArgsParam, Map<String, Object> requestArgs) {
        requestArgs.put(CMD_KEY, requestCmd);
        requestArgs.put(ARGS_KEY, cmdArgsParam);
    }
}
