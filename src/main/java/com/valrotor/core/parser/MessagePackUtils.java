package com.valrotor.core.parser;

import java.util.Map;

import org.msgpack.type.Value;

/**
 * The overload is picked by the type of defaultValue. Each returns the default when the key is
 * absent, mapped to null, or holds a different MessagePack type. Values are never converted
 * between types.
 */
public class MessagePackUtils {

    /**
     * Unpacks a boolean or returns a default value in case the key doesn't hold one
     *
     * @param map          The map containing the data
     * @param key          The key to get
     * @param defaultValue A default value
     * @return The data
     */
    public static boolean unpack(Map<String, Value> map, String key, boolean defaultValue) {
        if (map.containsKey(key) && map.get(key) != null && map.get(key).isBooleanValue()) {
            return map.get(key).asBooleanValue().getBoolean();
        } else {
            return defaultValue;
        }
    }

    /**
     * Unpacks a string or returns a default value in case the key doesn't hold one
     *
     * @param map          The map containing the data
     * @param key          The key to get
     * @param defaultValue A default value
     * @return The data
     */
    public static String unpack(Map<String, Value> map, String key, String defaultValue) {
        // Passing a bare null default is ambiguous between the String and byte[] overloads. Cast
        // it to pick one.
        if (map.containsKey(key) && map.get(key) != null && map.get(key).isRawValue()) {
            return map.get(key).asRawValue().getString();
        } else {
            return defaultValue;
        }
    }

    /**
     * Unpacks a byte array or returns a default value in case the key doesn't hold one
     *
     * @param map          The map containing the data
     * @param key          The key to get
     * @param defaultValue A default value
     * @return The data
     */
    public static byte[] unpack(Map<String, Value> map, String key, byte[] defaultValue) {
        // Accepts the same raw values as the String overload but returns their bytes undecoded.
        if (map.containsKey(key) && map.get(key) != null && map.get(key).isRawValue()) {
            return map.get(key).asRawValue().getByteArray();
        } else {
            return defaultValue;
        }
    }

    /**
     * Unpacks a long or returns a default value in case the key doesn't hold one
     *
     * @param map          The map containing the data
     * @param key          The key to get
     * @param defaultValue A default value
     * @return The data
     */
    public static long unpack(Map<String, Value> map, String key, long defaultValue) {
        // An int default selects the int overload instead; pass a long literal such as 0L to reach
        // this one.
        if (map.containsKey(key) && map.get(key) != null && map.get(key).isIntegerValue()) {
            return map.get(key).asIntegerValue().getLong();
        } else {
            return defaultValue;
        }
    }

    /**
     * Unpacks an int or returns a default value in case the key doesn't hold one
     *
     * @param map          The map containing the data
     * @param key          The key to get
     * @param defaultValue A default value
     * @return The data
     */
    public static int unpack(Map<String, Value> map, String key, int defaultValue) {
        if (map.containsKey(key) && map.get(key) != null && map.get(key).isIntegerValue()) {
            return map.get(key).asIntegerValue().getInt();
        } else {
            return defaultValue;
        }
    }

}
