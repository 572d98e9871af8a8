/*
 * Declares the operations a node data source offers over LINode values and string paths. The three
 * create overloads differ only in how file content is supplied, or whether there is any. Lookups
 * take a path or a folder node, and the other methods act on an existing LINode, returning a boxed
 * Boolean, a File, a decoded map, a node list or a URL string. Every method may throw
 * LimaErrorException or IOException, so callers see failures as exceptions as well as through
 * return values.
 */
package com.valrotor.core.rpc.nodes;

import android.support.annotation.NonNull;

import com.valrotor.core.exception.LimaErrorException;
import com.valrotor.core.model.LINode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface CoreNodeDataSource {

    Boolean create(@NonNull LINode node) throws LimaErrorException, IOException;

    Boolean create(@NonNull LINode node, byte[] data) throws LimaErrorException, IOException;

    Boolean create(@NonNull LINode node, InputStream data) throws LimaErrorException, IOException;

    Boolean exist(@NonNull String path) throws LimaErrorException, IOException;

    LINode getNode(@NonNull String path) throws LimaErrorException, IOException;

    List<LINode> getNodes(@NonNull LINode linode) throws LimaErrorException, IOException;

    Boolean pin(@NonNull LINode linode) throws LimaErrorException,IOException;

    File read(@NonNull LINode linode, String rootPath) throws LimaErrorException, IOException;

    Boolean remove(@NonNull LINode linode) throws LimaErrorException, IOException;

    String localUrl(@NonNull LINode linode) throws LimaErrorException, IOException;

    Boolean move(@NonNull LINode linode,@NonNull LINode newLocation) throws LimaErrorException, IOException;

    Boolean rename(@NonNull LINode linode, @NonNull String finalDestination) throws LimaErrorException, IOException;

    Map<String,Object> read(@NonNull LINode linode) throws LimaErrorException, IOException;

    String shareUrl(@NonNull LINode linode) throws LimaErrorException, IOException;

    String url(@NonNull LINode folder, @NonNull String folderUrl) throws LimaErrorException, IOException;
}
