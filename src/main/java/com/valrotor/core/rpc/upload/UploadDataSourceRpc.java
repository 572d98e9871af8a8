/*
 * Implements the upload operations by posting the IMPORT_MEDIA_STATUS, IMPORT_FILE_LIST and
 * IMPORT_MEDIA commands through the injected request manager and decoding MessagePack replies.
 * getStats fills an UploadStats from a status map, getUploadingFiles turns a list of entry maps
 * into file nodes paired with their progress, and startUpload reports whether any reply came back.
 * No state is held beyond the request manager, so the methods can be called in any order. getStats
 * and getUploadingFiles let IOException reach the caller, while startUpload turns it into false.
 */
package com.valrotor.core.rpc.upload;

import android.support.v4.util.Pair;

import com.valrotor.core.ICoreRequestManager;
import com.valrotor.core.exception.LimaErrorException;
import com.valrotor.core.model.LINode;
import com.valrotor.core.model.UploadStats;
import com.valrotor.core.utils.BytesHelper;
import com.valrotor.core.utils.PathUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.msgpack.template.Templates;
import org.msgpack.type.Value;
import org.msgpack.unpacker.Converter;

public class UploadDataSourceRpc implements UploadDataSource{
    /**
     * Keys read from each entry of the IMPORT_FILE_LIST reply.
     */
    private static final String IMPORT_FILE_LIST_PARAM_PATH = "path";
    private static final String IMPORT_FILE_LIST_PARAM_PROGRESS = "progress";
    private static final String IMPORT_FILE_LIST_PARAM_ID = "id";

    /**
     * Keys read from the IMPORT_MEDIA_STATUS reply.
     */
    private static final String KEY_TOTAL_SIZE = "total_size";
    private static final String KEY_CURRENT_SIZE = "current_size";
    private static final String KEY_TOTAL_COUNT = "total_count";
    private static final String KEY_CURRENT_COUNT = "current_count";
    private static final String KEY_ETA = "eta";

    private ICoreRequestManager requestManager;

    @Inject
    public UploadDataSourceRpc(ICoreRequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public UploadStats getStats() throws LimaErrorException, IOException {
        UploadStats stats = new UploadStats();

        // The status command takes no parameters, so an empty map is sent.
        Map<String, Object> request = new HashMap<>();

        Value msg = (Value) this.requestManager.postCommand("IMPORT_MEDIA_STATUS", request);

        Converter converter = new Converter(msg);
        Map<String, Value> msgObject = converter.read(Templates.tMap(Templates.TString, Templates.TValue));
        converter.close();

        // A null map leaves the stats at the defaults of a new UploadStats.
        if (msgObject != null) {
            // Only total_size is checked. When it is present the other three counts must be
            // present too, or NullPointerException follows, and the stats are available. When it
            // is absent every count is set to -1.
            if (msgObject.containsKey(KEY_TOTAL_SIZE)){
                stats.setTotalSize(msgObject.get(KEY_TOTAL_SIZE).asIntegerValue().getLong());
                stats.setCurrentSize(msgObject.get(KEY_CURRENT_SIZE).asIntegerValue().getLong());
                stats.setCurrentCount(msgObject.get(KEY_CURRENT_COUNT).asIntegerValue().getInt());
                stats.setTotalCount(msgObject.get(KEY_TOTAL_COUNT).asIntegerValue().getInt());
                stats.setAvailable(true);
            } else {
                stats.setTotalSize(-1);
                stats.setCurrentSize(-1);
                stats.setCurrentCount(-1);
                stats.setTotalCount(-1);
            }
            // eta is read whenever it is present, even when the counts are missing, and it is
            // scaled by 1000, so 90 becomes 90000.
            if (msgObject.containsKey(KEY_ETA)) {
                stats.setEta(msgObject.get(KEY_ETA).asIntegerValue().getLong() * 1000);
            }
        }
        return stats;
    }

    @Override
    public List<Pair<LINode, Float>> getUploadingFiles() throws LimaErrorException, IOException {
        List<Pair<LINode,Float>> res = new ArrayList<>();
        Map<String, Object> request = new HashMap<>();

        Value msg = (Value) this.requestManager.postCommand("IMPORT_FILE_LIST", request, false);

        Converter converter = new Converter(msg);
        // The reply must be a list of string-keyed maps; any other shape makes the converter fail.
        List<Map<String, Value>> items = converter.read(Templates.tList(Templates.tMap(Templates.TString, Templates.TValue)));

        for (Map<String, Value> item : items) {
            // Entries without a path are skipped; an entry with a path but no id or progress
            // throws NullPointerException and stops the whole listing.
            if (item.containsKey(IMPORT_FILE_LIST_PARAM_PATH) && item.get(IMPORT_FILE_LIST_PARAM_PATH) != null
                    ) {

                String pathStr = item.get(IMPORT_FILE_LIST_PARAM_PATH).asRawValue().getString();
                // The id arrives as raw bytes and is turned into a string by
                // BytesHelper.bytesToHex.
                String idStr = BytesHelper.bytesToHex(item.get(IMPORT_FILE_LIST_PARAM_ID).asRawValue().getByteArray());
                Float progressFloat = item.get(IMPORT_FILE_LIST_PARAM_PROGRESS).asFloatValue().getFloat();

                LINode file = new LINode();
                file.setPath(pathStr);
                // The display name comes from the path, and every listed entry is marked as a
                // file, never a directory.
                file.setName(PathUtils.nameWithExtensionFromPath(pathStr));
                file.setDirectory(false);
                file.setId(idStr);

                res.add(new Pair<>(file, progressFloat));
            }
        }
        return res;
    }

    @Override
    public Boolean startUpload(String src, String dst) throws LimaErrorException {
        try {
            Map<String, Object> request = new HashMap<>();
            // The same IMPORT command name is sent both as the posted command and inside the
            // request map.
            request.put("command", "IMPORT");
            request.put("src", src);
            request.put("dst", dst);
            Object responseBase = this.requestManager.postCommand("IMPORT_MEDIA", request, true);

            // Any non-null reply counts as success; its contents are not inspected.
            return responseBase != null;
        } catch (IOException e) {
            return false;
        }
    }
}
