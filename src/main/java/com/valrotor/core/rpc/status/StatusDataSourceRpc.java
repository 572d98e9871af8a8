/*
 * Implements the status operations by posting named commands through the injected request manager
 * and decoding each MessagePack reply into a map keyed by string. getDevices turns a nested
 * devices map into one LIDevice per id, unpacking status and description fields that hold further
 * packed bytes to find a human name. The resulting map is kept in devicesCache and returned again
 * without a request until two seconds after the last refresh. Failures are handled unevenly:
 * diagnose returns an empty string, setNetworkState only logs, status and getAvailabilityTag
 * return null, and getDevices falls back to its cache.
 */
package com.valrotor.core.rpc.status;

import android.support.annotation.WorkerThread;

import com.valrotor.core.CoreResponse;
import com.valrotor.core.ICoreRequestManager;
import com.valrotor.core.exception.LimaErrorException;
import com.valrotor.core.model.CoreStatus;
import com.valrotor.core.model.LIDevice;
import com.valrotor.core.request.msgpackrequest.RequestEmpty;
import com.valrotor.core.state.DeviceState;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.msgpack.MessagePack;
import org.msgpack.type.Value;
import org.msgpack.unpacker.Converter;

import timber.log.Timber;

import static org.msgpack.template.Templates.TString;
import static org.msgpack.template.Templates.TValue;
import static org.msgpack.template.Templates.tMap;

public class StatusDataSourceRpc implements StatusDataSource{

    public static final String KEY_AVAILABILITY_TAG = "availability_tag";
    private static final String KEY_DESCRIPTION = "desc";
    private static final String HUMAN_NAME = "human_name";
    public static final String KEY_DEVICES = "devices";
    private static final String KEY_STATUS = "status";
    private static final String KEY_ONLINE = "online";
    private static final String KEY_SYNCABLE = "syncable";
    private static final String KEY_KNOWN_CONNECTIVITY = "known_connectivity";
    private static final String KEY_DEV_TYPE = "devtype";
    private static final String KEY_ZVPN_ADDRESS = "addr";

    private final ICoreRequestManager requestManager;
    /**
     * Map returned by getDevices, replaced only after a full successful parse; null until the
     * first call either finishes parsing or fails with IOException.
     */
    private Map<String, LIDevice> devicesCache;
    /**
     * Milliseconds of the last parsed device; 0 means no refresh yet and forces a request.
     */
    private long lastDeviceRefresh = 0;
    /**
     * Cache window in milliseconds used by getDevices.
     */
    private static long DEVICES_REFRESH_TIME = 2000;


    public StatusDataSourceRpc(ICoreRequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @WorkerThread
    @Override
    public String diagnose() throws LimaErrorException {
        try {
            // Asks the core for JSON output; the reply bytes are turned into a String with the
            // platform default charset.
            Map<String, String> request = new HashMap<>();
            request.put("output_format", "json");
            CoreResponse msg = (CoreResponse) requestManager.postCommand("diagnose", request, true);
            return new String(msg.getResult());
        } catch (IOException e) {
            // An IOException is only printed, so callers get an empty string rather than an error.
            e.printStackTrace();
        }
        return "";
    }

    @WorkerThread
    @Override
    public void setNetworkState(DeviceState.NetworkStateType networkState) throws LimaErrorException {
        try {
            HashMap<String, Object> request = new HashMap<>();
            Value res;
            // Each listed state sets both the network flag and a mode name; a state not listed
            // leaves the request map empty, and a null state throws NullPointerException from the
            // switch.
            switch (networkState) {
                case NETWORK_STATE_ONLINE:
                    request.put("network", true);
                    request.put("mode", "online");
                    break;
                case NETWORK_STATE_MOBILE:
                    request.put("network", true);
                    request.put("mode", "mobile");
                    break;
                case NETWORK_STATE_OFFLINE:
                    request.put("network", false);
                    request.put("mode", "offline");
                    break;
            }
            res = (Value) requestManager.postCommand("set_network_state", request);

        } catch (IOException e) {
            // The IOException is logged and not rethrown, so the caller cannot tell the state was
            // not sent.
            Timber.e(e);
        }
    }

    @WorkerThread
    @Override
    public CoreStatus status() throws LimaErrorException {
        Map<String, Value> res;
        try {
            // The reply must be a map with string keys; the converter is closed only on the
            // success path.
            Value msg = (Value) this.requestManager.postCommand("status", new RequestEmpty());
            Converter msgConverter = new Converter(msg);
            res = msgConverter.read(tMap(TString, TValue));
            msgConverter.close();
        } catch (IOException e) {
            // Decoding failure yields null instead of a CoreStatus, so callers must check for it.
            return null;
        }
        return new CoreStatus(res);
    }

    @Override
    public Map<String,LIDevice> getDevices() throws LimaErrorException {
        Map<String,LIDevice> devices = new HashMap<>();
        // Refreshes on the first call or once the window has passed: with the last refresh at
        // 10000 and a call at 11500, 12000 < 11500 is false and the cache is returned; a call at
        // 12001 posts a new request.
        if (lastDeviceRefresh == 0 || lastDeviceRefresh + DEVICES_REFRESH_TIME < System.currentTimeMillis()){
            try {
                Value msg = (Value) this.requestManager.postCommand("get_devices_realtime_status", new RequestEmpty());
                Map<String, Value> res = new Converter(msg).read(tMap(TString, TValue));

                // The devices entry is itself a map from device id to that device's field map.
                Map<String,Map<String, Value>> devicesValue = new Converter(res.get(KEY_DEVICES)).read(tMap(TString, tMap(TString, TValue)));

                for (Map.Entry<String,Map<String, Value>> dev : devicesValue.entrySet()){
                    String id  = dev.getKey();
                    Map<String, Value> deviceInfo = dev.getValue();

                    LIDevice device = new LIDevice();
                    // online, syncable, known_connectivity, devtype and addr must all be present;
                    // a missing one throws NullPointerException, which is not caught here and
                    // leaves the cache unchanged.
                    device.setOnline(deviceInfo.get(KEY_ONLINE).asBooleanValue().getBoolean());
                    device.setSyncable(deviceInfo.get(KEY_SYNCABLE).asBooleanValue().getBoolean());
                    device.setKnownConnectivity(deviceInfo.get(KEY_KNOWN_CONNECTIVITY).asBooleanValue().getBoolean());
                    device.setDeviceType(deviceInfo.get(KEY_DEV_TYPE).asIntegerValue().getLong());
                    // Only a device type of exactly 7 sets the lima flag; other types leave it at
                    // its default.
                    if (device.getDeviceType() == 7L){
                        device.setLima(true);
                    }
                    device.setZvpnAddress(deviceInfo.get(KEY_ZVPN_ADDRESS).asRawValue().getString());

                    // The status field holds raw bytes that are themselves a packed MessagePack
                    // value, so it is read again with a fresh MessagePack instance, which is
                    // reused for the description.
                    if (deviceInfo.containsKey(KEY_STATUS) && deviceInfo.get(KEY_STATUS) != null &&
                                        deviceInfo.get(KEY_STATUS).isRawValue()) {
                        Value deviceStatusInfoValue;

                        MessagePack pack = new MessagePack();

                        Map<String, Value> deviceStatusInfo;
                        try {
                            deviceStatusInfoValue = pack.read(deviceInfo.get(KEY_STATUS).asRawValue().getByteArray());
                            Converter deviceStatusInfoConverter = new Converter(deviceStatusInfoValue);
                            deviceStatusInfo = deviceStatusInfoConverter.read(tMap(TString, TValue));
                            // A failed close is ignored because the map has already been read.
                            try {
                                deviceStatusInfoConverter.close();
                            } catch (IOException ignore){}
                        } catch (IOException e) {
                            // An unreadable status leaves deviceStatusInfo null, which skips the
                            // description step and leaves the device without a human name.
                            deviceStatusInfo = null;
                        }

                        if ((deviceStatusInfo != null && deviceStatusInfo.containsKey(KEY_DESCRIPTION) && deviceStatusInfo.get(KEY_DESCRIPTION) != null)
                                && deviceStatusInfo.get(KEY_DESCRIPTION).isRawValue()) {
                            Value deviceDescriptionInfoValue;

                            Map<String, Value> deviceStatusDescription;
                            try {
                                // An empty description byte array is treated as no description
                                // rather than passed to the reader.
                                if (deviceStatusInfo.get(KEY_DESCRIPTION).asRawValue().getByteArray().length != 0) {
                                    deviceDescriptionInfoValue = pack.read(deviceStatusInfo.get(KEY_DESCRIPTION).asRawValue().getByteArray());
                                    Converter deviceDescriptionConverter = new Converter(deviceDescriptionInfoValue);
                                    deviceStatusDescription = deviceDescriptionConverter.read(tMap(TString, TValue));
                                    try {
                                        deviceDescriptionConverter.close();
                                    } catch (IOException e) {
                                        Timber.i(e, "Can't get description from device status");
                                    }
                                } else {
                                    deviceStatusDescription = null;
                                }
                            } catch (IOException e) {
                                deviceStatusDescription = null;
                                Timber.i(e, "Can't get description from device status");
                            }

                            // The human name is set only when the description holds human_name,
                            // and that value must be raw bytes.
                            if (deviceStatusDescription != null && deviceStatusDescription.containsKey(HUMAN_NAME)) {
                                device.setHumanName(deviceStatusDescription.get(HUMAN_NAME).asRawValue().getString());
                            }
                        }
                    }
                    devices.put(id, device);
                    // The timestamp is set per device, so a reply with no devices leaves it
                    // unchanged, and on the first call the next call requests again.
                    lastDeviceRefresh = System.currentTimeMillis();
                }
                devicesCache = devices;
            } catch (IOException e) {
                Timber.e(e, "Message pack failed to parse devices status");
                // After an IOException the previous cache is kept; with no earlier cache the
                // devices parsed before the failure are used, which may be none.
                if (devicesCache == null) {
                    devicesCache = devices;
                }
            }
        }
        // Returns the cached map object itself, shared between callers until the next refresh
        // replaces it.
        return devicesCache;
    }

    @Override
    public Long getAvailabilityTag() throws LimaErrorException {
        long availabilityTag = 0;
        try {
            // Posts the same command as getDevices but bypasses its cache. Returns null when
            // decoding fails; a missing availability_tag throws NullPointerException.
            Value msg = (Value) this.requestManager.postCommand("get_devices_realtime_status", new RequestEmpty());

            Map<String, Value> res = new Converter(msg).read(tMap(TString, TValue));
            availabilityTag = res.get(KEY_AVAILABILITY_TAG).asIntegerValue().getLong();

        } catch (IOException e) {
            Timber.e(e, "Message pack failed to parse availability tag");
            return null;
        }
        return availabilityTag;
    }
}
