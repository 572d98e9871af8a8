/*
 * Adapts the Rx RPC node source to NodeDataSource, with one instance per application scope. Most
 * operations pass their arguments straight through and return the RPC Observable unchanged, so
 * threading, errors and emissions are set by that source. getNodes first wraps the path in a
 * request node. hasThumbnail turns the thumbnail path from PathUtils into an existence check.
 * refresh does nothing, and saveNodes only keeps the given list.
 */
package com.dalmenex.lima.data.repository

import com.dalmenex.lima.corerx.rpc.nodes.RxCoreNodeDataSourceRpc
import com.dalmenex.lima.di.ApplicationScope
import com.valrotor.core.model.LINode
import com.valrotor.core.utils.PathUtils
import io.reactivex.Observable
import java.io.File
import java.io.InputStream
import javax.inject.Inject

@ApplicationScope
class CoreNodeRepository @Inject constructor(private val coreNodeDataSource: RxCoreNodeDataSourceRpc) : NodeDataSource {

    private var cachedNodes: List<LINode>? = null

    internal var cacheIsDirty = false

    override fun refresh() {

    }

    /**
     * Assignment keeps a reference rather than a copy, so later changes the caller makes to a
     * mutable list show through here.
     */
    override fun saveNodes(nodes: List<LINode>) {
        cachedNodes = nodes
    }

    override fun create(node: LINode, inputStream: InputStream?): Observable<Boolean> {
        return coreNodeDataSource.create(node, inputStream)
    }

    override fun create(node: LINode): Observable<Boolean> {
        return coreNodeDataSource.create(node)
    }

    override fun download(node: LINode, destination: String): Observable<File> {
        return coreNodeDataSource.download(node, destination)
    }

    override fun getNode(path: String): Observable<LINode> {
        return coreNodeDataSource.getNode(path)
    }

    override fun getNodes(path: String): Observable<List<LINode>> {
        // Request node describing the folder whose children are listed
        val req = LINode()
        req.path = path
        // The request's name is derived from the path by PathUtils, so callers pass only the path.
        req.name = PathUtils.nameWithExtensionFromPath(path)
        return coreNodeDataSource.getNodes(req)
    }

    override fun hasThumbnail(node: LINode): Observable<Boolean> {
        // The existence check runs on the thumbnail's path rather than the node's own path, so it
        // reports whether the thumbnail exists.
        return coreNodeDataSource.exist(PathUtils.getThumbnailPath(node))
    }

    override fun localUrl(node: LINode): Observable<String> {
        return coreNodeDataSource.localUrl(node)
    }

    override fun move(node: LINode, destination: LINode): Observable<Boolean> {
        return coreNodeDataSource.move(node, destination)
    }

    override fun pin(node: LINode): Observable<Boolean> {
        return coreNodeDataSource.pin(node)
    }

    override fun remove(node: LINode): Observable<Boolean> {
        return coreNodeDataSource.remove(node)
    }

    override fun rename(node: LINode, newPath: String): Observable<Boolean> {
        return coreNodeDataSource.rename(node, newPath)
    }

    override fun shareUrl(node: LINode): Observable<String> {
        return coreNodeDataSource.shareUrl(node)
    }

    override fun url(node: LINode, hostname: String): Observable<String> {
        return coreNodeDataSource.url(node, hostname)
    }
}
