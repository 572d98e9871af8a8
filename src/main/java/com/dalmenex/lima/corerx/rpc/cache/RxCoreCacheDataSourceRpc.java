/*
 * Wraps the blocking calls of a CoreCacheDataSource in RxJava Observables so callers can clear,
 * size and query the cache reactively. Each Observable is cold: nothing touches the data source
 * until subscription, and each subscription repeats the call. No scheduler is applied, so the work
 * runs on the subscribing thread unless the caller adds subscribeOn.
 */
package com.dalmenex.lima.corerx.rpc.cache;

import com.valrotor.core.exception.LimaErrorException;
import com.valrotor.core.rpc.cache.CoreCacheDataSource;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class RxCoreCacheDataSourceRpc {
    private final CoreCacheDataSource cacheDataSource;

    @Inject
    public RxCoreCacheDataSourceRpc(CoreCacheDataSource cacheDataSource) {
        this.cacheDataSource = cacheDataSource;
    }

    public Observable<Boolean> clearCache() {
        // clearCache itself returns nothing, so the Observable emits true once the call completes
        // and signals onError if it throws.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                cacheDataSource.clearCache();
                return true;
            }
        });
    }

    public Observable<Long> getCacheSize() {
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return cacheDataSource.getCacheSize();
            }
        });
    }

    public Observable<Boolean> isRunning() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return cacheDataSource.isRunning();
            }
        });
    }

    public Observable<Boolean> setCacheSize(long cacheSize) {
        // The size is boxed by just when setCacheSize is called, but cacheDataSource.setCacheSize
        // runs only on subscription; a LimaErrorException or IOException reaches the subscriber as
        // onError.
        return Observable.just(cacheSize).map(new Function<Long, Boolean>() {
            @Override
            public Boolean apply(@NonNull Long cacheSize) throws Exception {
                try {
                    cacheDataSource.setCacheSize(cacheSize);
                } catch (LimaErrorException | IOException e) {
                    throw e;
                }
                return true;
            }
        });
    }
}
