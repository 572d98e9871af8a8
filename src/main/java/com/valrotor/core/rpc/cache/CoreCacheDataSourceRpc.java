/*
 * Implements the cache controls by posting one command, "cc_attributes", through the injected
 * request manager with a different attribute map for each operation. A map with entries changes
 * cache settings and its reply is ignored. An empty map is posted when the current attributes are
 * needed, and the reply is converted from a msgpack Value into a map from string keys to values.
 * getCacheSize and isRunning read that map, and getCacheSize may send a follow-up settings
 * command.
 */
package com.valrotor.core.rpc.cache;

import com.valrotor.core.ICoreRequestManager;
import com.valrotor.core.exception.LimaErrorException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.msgpack.template.Templates;
import org.msgpack.type.Value;
import org.msgpack.unpacker.Converter;

public class CoreCacheDataSourceRpc implements CoreCacheDataSource {

    private static final String CACHE_KEY_CLEAN = "clean";
    private static final String CACHE_KEY_ENABLED = "enabled";
    private static final String CACHE_KEY_MAX_CACHE_SIZE = "max_cache_size";
    private static final String CACHE_KEY_FORCE = "force";
    private static final String CACHE_KEY_STAT = "stat";
    private static final String CACHE_KEY_SIZE = "cache_size";
    private ICoreRequestManager requestManager;

    @Inject
    public CoreCacheDataSourceRpc(ICoreRequestManager coreRequestManager) {
        requestManager = coreRequestManager;
    }

    @Override
    public void clearCache() throws LimaErrorException, IOException {
        // Force, clean and enabled are sent together as true in one command, and no reply is read.
        Map<String, Object> cacheSettings = new HashMap<>();
        cacheSettings.put(CACHE_KEY_FORCE, true);
        cacheSettings.put(CACHE_KEY_CLEAN, true);
        cacheSettings.put(CACHE_KEY_ENABLED, true);
        requestManager.postCommand("cc_attributes", cacheSettings);
    }

    @Override
    public long getCacheSize() throws LimaErrorException, IOException {
        // Stays -1 when the reply has no stat entry or the stat map has no cache_size entry, so -1
        // means no size was reported.
        long cacheSize = -1;
        Map<String, Object> cacheSettings = new HashMap<>();
        // The empty map carries no settings; the reply must be a msgpack Value holding a
        // string-keyed map.
        Converter converter = new Converter((Value) requestManager.postCommand("cc_attributes", cacheSettings));
        Map<String, Value> value = converter.read(Templates.tMap(Templates.TString, Templates.TValue));
        converter.close();
        if (value != null && value.containsKey(CACHE_KEY_STAT)) {
            // The stat entry is itself a map, and its cache_size value must be an integer for
            // asIntegerValue to succeed.
            Converter statConverter = new Converter(value.get(CACHE_KEY_STAT));
            Map<String, Value> statMap = statConverter.read(Templates.tMap(Templates.TString, Templates.TValue));
            statConverter.close();
            if(statMap != null && statMap.containsKey(CACHE_KEY_SIZE)) {
                cacheSize = statMap.get(CACHE_KEY_SIZE).asIntegerValue().getLong();
            }
        }
        else {
            // Without a stat entry, force and enabled are sent as true, but the size is not
            // queried again in this call, so -1 is returned.
            Map<String, Object> forceCommand = new HashMap<>();
            forceCommand.put(CACHE_KEY_FORCE, true);
            forceCommand.put(CACHE_KEY_ENABLED, true);
            requestManager.postCommand("cc_attributes", forceCommand);
        }
        return cacheSize;
    }

    @Override
    public void setCacheSize(long maxCacheSize) throws LimaErrorException, IOException {
        Map<String, Object> maxCacheSizeMap = new HashMap<>();
        // The long goes out unchanged; no range check is made here, so zero or negative sizes
        // reach the command as given.
        maxCacheSizeMap.put(CACHE_KEY_MAX_CACHE_SIZE, maxCacheSize);
        requestManager.postCommand("cc_attributes", maxCacheSizeMap);
    }

    @Override
    public boolean isRunning() throws LimaErrorException, IOException {
        Map<String, Object> cacheSettings = new HashMap<>();
        Converter converter = new Converter((Value) requestManager.postCommand("cc_attributes", cacheSettings));
        Map<String, Value> value = converter.read(Templates.tMap(Templates.TString, Templates.TValue));
        converter.close();
        // The result is the force entry of the reply, which must be present and boolean or the
        // call throws.
        return value.get(CACHE_KEY_FORCE).asBooleanValue().getBoolean();
    }

}
