/*
 * Adapts the blocking node operations of CoreNodeDataSource into RxJava Observables that each emit
 * one result. Two styles are used: fromCallable captures the arguments and calls the data source
 * at subscription, while just(...).map boxes the first argument immediately and calls the data
 * source in the map step. Either way the work waits for subscription and repeats for each
 * subscriber, and a thrown LimaErrorException or IOException arrives as onError. Because RxJava 2
 * rejects nulls, a null result from the data source becomes a NullPointerException error.
 */
package com.dalmenex.lima.corerx.rpc.nodes;

import android.support.annotation.NonNull;

import com.valrotor.core.exception.LimaErrorException;
import com.valrotor.core.model.LINode;
import com.valrotor.core.rpc.nodes.CoreNodeDataSource;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class RxCoreNodeDataSourceRpc {

    private final CoreNodeDataSource coreNodeDataSource;

    @Inject
    public RxCoreNodeDataSourceRpc(CoreNodeDataSource coreNodeDataSource) {
        this.coreNodeDataSource = coreNodeDataSource;
    }

    /**
     * The Boolean comes straight from CoreNodeDataSource.create; a false result is emitted as an
     * ordinary value, not as an error.
     */
    public Observable<Boolean> create(@NonNull final LINode node) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws LimaErrorException, IOException {
                return coreNodeDataSource.create(node);
            }
        });
    }

    public Observable<Boolean> create(@NonNull final LINode node, final byte[] content) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws LimaErrorException, IOException {
                return coreNodeDataSource.create(node, content);
            }
        });
    }

    /**
     * The stream is handed over as is and used only when a subscriber triggers the call, so it
     * must still be open at subscription; subscribing twice hands the same stream to the data
     * source again.
     */
    public Observable<Boolean> create(@NonNull final LINode node, final InputStream inputStream) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws LimaErrorException, IOException {
                return coreNodeDataSource.create(node, inputStream);
            }
        });
    }

    /**
     * Delegates to CoreNodeDataSource.read with the node and destination path and emits the File
     * it returns.
     */
    public Observable<File> download(final LINode node, final String destination) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return coreNodeDataSource.read(node, destination);
            }
        });
    }

    public Observable<Boolean> exist(@NonNull String path) {
        // just rejects a null path with a NullPointerException at call time, before any Observable
        // is returned, unlike the fromCallable methods, which only pass their captured arguments
        // along at subscription.
        return Observable.just(path).map(new Function<String, Boolean>() {
            @Override
            public Boolean apply(@io.reactivex.annotations.NonNull String path) throws Exception {
                try {
                    return coreNodeDataSource.exist(path);
                } catch (IOException | LimaErrorException e) {
                    throw e;
                }
            }
        });
    }

    /**
     * If the data source returns null for a path, the subscriber gets a NullPointerException error
     * instead of an empty Observable.
     */
    public Observable<LINode> getNode(@NonNull final String path) {
        return Observable.fromCallable(new Callable<LINode>() {
            @Override
            public LINode call() throws LimaErrorException, IOException {
                return coreNodeDataSource.getNode(path);
            }
        });
    }

    public Observable<List<LINode>> getNodes(LINode node) {
        // The whole list arrives as one emission; an empty list is emitted as a value rather than
        // completing without items.
        return Observable.just(node).map(new Function<LINode, List<LINode>>() {
            @Override
            public List<LINode> apply(@io.reactivex.annotations.NonNull LINode node) throws Exception {
                try {
                    return coreNodeDataSource.getNodes(node);
                } catch (IOException | LimaErrorException e) {
                    throw e;
                }
            }
        });
    }

    public Observable<String> localUrl(@NonNull LINode node) {
        return Observable.just(node).map(new Function<LINode, String>() {
            @Override
            public String apply(@io.reactivex.annotations.NonNull LINode node) throws Exception {
                try {
                    return coreNodeDataSource.localUrl(node);
                } catch (IOException | LimaErrorException e) {
                    throw e;
                }
            }
        });
    }

    /**
     * Both source and directory are captured when move is called and handed to
     * CoreNodeDataSource.move at subscription.
     */
    public Observable<Boolean> move(@NonNull final LINode source, final LINode directory) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws LimaErrorException, IOException {
                return coreNodeDataSource.move(source, directory);
            }
        });
    }

    public Observable<Boolean> pin(@NonNull LINode node) {
        return Observable.just(node).map(new Function<LINode, Boolean>() {
            @Override
            public Boolean apply(@io.reactivex.annotations.NonNull LINode node) throws Exception {
                try {
                    return coreNodeDataSource.pin(node);
                } catch (IOException | LimaErrorException e) {
                    throw e;
                }
            }
        });
    }

    /**
     * Removal happens on subscription, not when remove is called: an Observable nobody subscribes
     * to removes nothing, and each extra subscription repeats the removal.
     */
    public Observable<Boolean> remove(@NonNull LINode node) {
        return Observable.just(node).map(new Function<LINode, Boolean>() {
            @Override
            public Boolean apply(@io.reactivex.annotations.NonNull LINode node) throws Exception {
                try{
                    return coreNodeDataSource.remove(node);
                } catch (IOException | LimaErrorException e) {
                    throw e;
                }
            }
        });
    }

    /**
     * newName goes to CoreNodeDataSource.rename without any check here, null included.
     */
    public Observable<Boolean> rename(@NonNull final LINode node, final String newName) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws LimaErrorException, IOException {
                return coreNodeDataSource.rename(node, newName);
            }
        });
    }

    public Observable<String> shareUrl(@NonNull LINode node) {
        return Observable.just(node).map(new Function<LINode, String>() {
            @Override
            public String apply(@io.reactivex.annotations.NonNull LINode node) throws Exception {
                try {
                    return coreNodeDataSource.shareUrl(node);
                } catch (IOException | LimaErrorException e) {
                    throw e;
                }
            }
        });
    }

    // The node's URL for the given host address.
    public Observable<String> url(@NonNull LINode node, @NonNull String addr) {
        // addr is captured from the outer call and used at subscription together with the boxed
        // node.
        return Observable.just(node).map(new Function<LINode, String>() {
            @Override
            public String apply(@io.reactivex.annotations.NonNull LINode node) throws Exception {
                try {
                    return coreNodeDataSource.url(node, addr);
                } catch (IOException | LimaErrorException e) {
                    throw e;
                }
            }
        });
    }
}
