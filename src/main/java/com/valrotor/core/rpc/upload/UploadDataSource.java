/*
 * Declares the upload operations: reading import progress statistics, listing files being uploaded
 * with their progress, and starting an upload from src to dst.
 */
package com.valrotor.core.rpc.upload;

import android.support.v4.util.Pair;

import com.valrotor.core.exception.LimaErrorException;
import com.valrotor.core.model.LINode;
import com.valrotor.core.model.UploadStats;

import java.io.IOException;
import java.util.List;

public interface UploadDataSource {
    UploadStats getStats() throws LimaErrorException, IOException;
    List<Pair<LINode,Float>> getUploadingFiles() throws LimaErrorException, IOException;
    Boolean startUpload(String src, String dst) throws LimaErrorException;
}
