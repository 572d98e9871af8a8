/*
 * Wraps the blocking calls of an injected UploadDataSource in RxJava Observables. None of the
 * three methods touches the data source when it is called. Each call runs when a subscriber
 * subscribes, and it runs again for every further subscription. Any exception thrown by the data
 * source reaches subscribers through onError.
 */
package com.dalmenex.lima.corerx.rpc.upload;

import android.support.v4.util.Pair;

import com.valrotor.core.exception.LimaErrorException;
import com.valrotor.core.model.LINode;
import com.valrotor.core.model.UploadStats;
import com.valrotor.core.rpc.upload.UploadDataSource;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class RxUploadDataSourceRpc {

    /**
     * Set once by the injected constructor and read by every Observable this class builds.
     */
    private UploadDataSource uploadDataSource;

    @Inject
    public RxUploadDataSourceRpc(UploadDataSource uploadDataSource) {
        this.uploadDataSource = uploadDataSource;
    }

    public Observable<UploadStats> getStats() {
        // In RxJava 2, a null result from the data source is delivered to subscribers as an error,
        // not as an item.
        return Observable.fromCallable(new Callable<UploadStats>() {
            @Override
            public UploadStats call() throws Exception {
                return uploadDataSource.getStats();
            }
        });
    }

    public Observable<List<Pair<LINode, Float>>> getUploadingFiles() {
        return Observable.fromCallable(new Callable<List<Pair<LINode, Float>>>() {
            @Override
            public List<Pair<LINode, Float>> call() throws Exception {
                return uploadDataSource.getUploadingFiles();
            }
        });
    }

    public Observable<Boolean> startUpload(String source, String destination) {
        // The pair only supplies the single item that triggers map. The anonymous Function reads
        // the captured source and destination itself, so the upload starts on subscription and
        // emits one Boolean.
        return Observable.just(new Pair<>(source, destination))
                .map(new Function<Pair<String, String>, Boolean>() {
                    @Override public Boolean apply(@NonNull Pair<String, String> sourceDestinationPair)
                            throws Exception {
                        try {
                            return uploadDataSource.startUpload(source, destination);
                        } catch (LimaErrorException e) {
                            throw e;
                        }
                    }
                });
    }
}
