package com.valrotor.core.rpc.cache;

import com.valrotor.core.exception.LimaErrorException;

import java.io.IOException;

/**
 * Cache control for the core; every call may fail with a core error or an I/O error.
 */
public interface CoreCacheDataSource {

    void clearCache() throws LimaErrorException, IOException;

    //get size of the cache
    long getCacheSize() throws LimaErrorException, IOException;

    //set max size of the cache
    void setCacheSize(long size) throws LimaErrorException, IOException;

    boolean isRunning() throws LimaErrorException, IOException;

}
