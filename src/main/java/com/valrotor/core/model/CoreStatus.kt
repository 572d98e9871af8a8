/*
 * Turns a msgpack status map for the current node into typed mutable fields. These are booleans
 * for the has_fcfs, paired, logged-in and online flags, strings for connection type, URI and
 * username, and integers for receive and transmit rates. Each key is read only when present and of
 * the expected msgpack type, so a partial or mixed map still yields an object. The core_version
 * string is split into a version and a commit, and hasUri checks the parsed URI.
 */
package com.valrotor.core.model

import org.msgpack.type.Value

/**
 * This class represent the status of the current node.
 */
class CoreStatus {
    /**
     * Every field keeps these defaults when its key is missing or holds a value of another msgpack
     * type.
     */
    var isHasFcfs = false
    var isPaired = false
    var isOnline = false
    var isLoggedIn = false
    var connectionType: String? = null
    var uri: String? = null
    var rxRate = 0
    var txRate = 0
    var coreVersion: String? = null
    var coreCommit: String? = null
    var username: String? = null

    /**
     * Creates a status from the given map
     *
     * @param map Map containing the key-values of the status of the node, may be null.
     */
    constructor(map: Map<String, Value>?) {
        // A null map leaves every field at its default.
        if (map != null) {
            if (map.containsKey(HAS_FCFS_KEY)) {
                val v = map[HAS_FCFS_KEY]
                // containsKey checks only presence; a key mapped to a null value makes the !!
                // throw a NullPointerException. Each block below follows this same
                // check-type-then-read pattern.
                if (v!!.isBooleanValue) {
                    val booleanValue = v.asBooleanValue()
                    isHasFcfs = booleanValue.getBoolean()
                }
            }
            if (map.containsKey(IS_PAIRED_KEY)) {
                val v = map[IS_PAIRED_KEY]
                if (v!!.isBooleanValue) {
                    val booleanValue = v.asBooleanValue()
                    isPaired = booleanValue.getBoolean()
                }
            }
            if (map.containsKey(KEY_IS_LOGGED_IN)) {
                val v = map[KEY_IS_LOGGED_IN]
                if (v!!.isBooleanValue) {
                    val booleanValue = v.asBooleanValue()
                    isLoggedIn = booleanValue.getBoolean()
                }
            }
            if (map.containsKey(KEY_ONLINE)) {
                val v = map[KEY_ONLINE]
                if (v!!.isBooleanValue) {
                    val booleanValue = v.asBooleanValue()
                    isOnline = booleanValue.getBoolean()
                }
            }
            if (map.containsKey(KEY_CONN_TYPE)) {
                val v = map[KEY_CONN_TYPE]
                // Strings arrive as msgpack raw values, which getString turns into a String; a
                // non-raw value leaves the field null.
                if (v!!.isRawValue) {
                    val rawValue = v.asRawValue()
                    connectionType = rawValue.getString()
                }
            }
            if (map.containsKey(KEY_URI)) {
                val v = map[KEY_URI]
                if (v!!.isRawValue) {
                    val rawValue = v.asRawValue()
                    uri = rawValue.getString()
                }
            }
            if (map.containsKey(KEY_RX_RATE)) {
                val v = map[KEY_RX_RATE]
                // Only integer values are accepted; a float or string rate leaves the field at 0.
                if (v!!.isIntegerValue) {
                    val integerValue = v.asIntegerValue()
                    rxRate = integerValue.getInt()
                }
            }
            if (map.containsKey(KEY_TX_RATE)) {
                val v = map[KEY_TX_RATE]
                if (v!!.isIntegerValue) {
                    val integerValue = v.asIntegerValue()
                    txRate = integerValue.getInt()
                }
            }
            if (map.containsKey(KEY_CORE_VERSION)) {
                val v = map[KEY_CORE_VERSION]
                if (v!!.isRawValue) {
                    // Version and commit are separated by "-", trailing empty parts are dropped
                    val versionParts = v.asRawValue().getString().split(CORE_VERSION_SEPARATOR.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // For "2.1.0-a1b2c3" this gives version "2.1.0" and commit "a1b2c3". Either
                    // "2.1.0" or "2.1.0-" gives commit null. For "2.1-rc-a1b2" the commit is "rc"
                    // and later parts are ignored. An empty string leaves both null.
                    coreVersion = versionParts.getOrNull(0)
                    coreCommit = versionParts.getOrNull(1)
                }
            }
            if (map.containsKey(KEY_USERNAME)) {
                val v = map[KEY_USERNAME]
                if (v!!.isRawValue) {
                    val rawValue = v.asRawValue()
                    username = rawValue.getString()
                }
            }
        }
    }

    fun hasUri(): Boolean {
        // Returns false for both a null and an empty uri, so callers need only this one check.
        return uri != null && uri!!.isNotEmpty()
    }

    /**
     * Wire keys expected in the status map; a key spelled differently in the map is ignored by the
     * constructor.
     */
    companion object {
        private const val IS_PAIRED_KEY = "is_paired"
        private const val HAS_FCFS_KEY = "has_fcfs"
        private const val KEY_IS_LOGGED_IN = "is_logged_in"
        private const val KEY_ONLINE = "online"
        private const val KEY_CONN_TYPE = "conn_type"
        private const val KEY_URI = "uri"
        private const val KEY_RX_RATE = "rxrate"
        private const val KEY_TX_RATE = "txrate"
        private const val KEY_CORE_VERSION = "core_version"
        private const val CORE_VERSION_SEPARATOR = "-"
        private const val KEY_USERNAME = "username"
    }
}
