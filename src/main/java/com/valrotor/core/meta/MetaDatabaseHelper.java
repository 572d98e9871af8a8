/*
 * Keeps a local copy of a metadata database in step with a node on the remote store. needUpdate
 * compares the node's current id with the id saved in preferences under a key. getDatabase
 * downloads the node to the cache, gunzips it into the app database file named by that key, and
 * saves the new id only after that, so an earlier failure leaves needUpdate reporting true.
 * writeMeta separately packs a map with MessagePack into an in-memory stream.
 */
package com.valrotor.core.meta;

import android.content.Context;

import com.valrotor.core.exception.LimaErrorException;
import com.valrotor.core.model.LINode;
import com.valrotor.core.preferences.PreferencesHelper;
import com.valrotor.core.rpc.nodes.CoreNodeDataSource;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.inject.Inject;

import org.msgpack.MessagePack;

public class MetaDatabaseHelper {
    @Inject
    PreferencesHelper preferencesHelper;
    @Inject
    CoreNodeDataSource coreNodeDataSource;
    Context context;

    public MetaDatabaseHelper(Context context, PreferencesHelper preferencesHelper, CoreNodeDataSource coreNodeDataSource) {
        this.context = context;
        this.preferencesHelper = preferencesHelper;
        this.coreNodeDataSource = coreNodeDataSource;
    }


    /**
     * Serialises the map to a byte array in memory and wraps it, so the stream reads the full
     * MessagePack encoding from the start.
     */
    public static InputStream writeMeta(Map<String, Object> map) throws IOException {
        MessagePack msgpack = new MessagePack();

        // serialize
        byte[] raw = msgpack.write(map);

        return new ByteArrayInputStream(raw);
    }

    public boolean needUpdate(String nodePath, String key) throws IOException, LimaErrorException {
        // Get last stored id of the meta database
        String lastId = preferencesHelper.getLastMetaDatabaseId(key);

        // Get dbNodeId
        LINode metaDatabaseNode = this.coreNodeDataSource.getNode(nodePath);
        String dbNodeId = metaDatabaseNode.getId();

        // Any difference between the stored id and the node's id counts as needing an update,
        // including a node that was replaced under a new id.
        return !lastId.equals(dbNodeId);
    }

    public void getDatabase(String nodePath, String key) throws IOException, LimaErrorException {

        LINode metaDatabaseNode = this.coreNodeDataSource.getNode(nodePath);

        // Prepare destination
        String tempFilePath = context.getCacheDir() + "/" + key + "_" + metaDatabaseNode.getId();

        // Write temporary file
        this.coreNodeDataSource.read(metaDatabaseNode, tempFilePath);


        FileInputStream in = new FileInputStream(tempFilePath);
        GZIPInputStream gzis = new GZIPInputStream(new BufferedInputStream(in));

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // Reads one byte at a time until -1 marks the end of the decompressed data; the whole
        // database is held in memory before it is written.
        int data = 0;
        while (data != -1) {
            data = gzis.read();
            if (data != -1) {
                out.write(data);
            }
        }

        gzis.close();
        out.close();

        File fd = context.getDatabasePath(key);
        // Creates the databases directory if it is missing; the FileOutputStream below replaces
        // any existing file of that name.
        fd.getParentFile().mkdirs();

        FileOutputStream outNew = new FileOutputStream(fd);
        byte[] buffer = out.toByteArray();
        outNew.write(buffer, 0, out.size());
        outNew.close();

        preferencesHelper.setLastMetaDatabaseId(key, metaDatabaseNode.getId());

    }
}
