/*
 * Wraps the qualified core node source and keeps an in-memory node list in step with successful
 * results. getNodes replaces the list with each new listing, create adds the node on success, and
 * remove deletes the first equal entry on success. These updates run as side effects when the
 * returned Observable emits, so nothing changes until a caller subscribes. move, rename and the
 * remaining calls pass straight through without touching the list.
 */
package com.dalmenex.lima.data.repository

import com.dalmenex.lima.data.repository.di.qualifiers.CoreNodeDataRepo
import com.dalmenex.lima.di.ApplicationScope
import com.valrotor.core.model.LINode
import io.reactivex.Observable
import java.io.File
import java.io.InputStream
import javax.inject.Inject

@ApplicationScope
class NodeRepository @Inject constructor(@CoreNodeDataRepo private val coreNodeRepository: NodeDataSource) : NodeDataSource{

    private var cachedNodes: MutableList<LINode>? = null

    init { cachedNodes = mutableListOf() }

    override fun refresh() {

    }

    override fun saveNodes(nodes: List<LINode>) {
    }

    /**
     * This block runs after the earlier init block and replaces its list, so the cache always
     * starts as an empty ArrayList.
     */
    init {
        cachedNodes = ArrayList()
    }

    override fun create(node: LINode, inputStream: InputStream?): Observable<Boolean> {
        return coreNodeRepository.create(node, inputStream).doOnNext { success ->
            if (success) {
                // contains relies on LINode equality, so a node equal to a cached one is not added
                // twice. The overload without a stream has no such check, so repeated successes
                // there can add duplicates.
                if (!cachedNodes!!.contains(node)) {
                    cachedNodes?.add(node)
                }
            }
        }
    }

    override fun create(node: LINode): Observable<Boolean> {
        return coreNodeRepository.create(node).doOnNext { success ->
            if (success) {
                cachedNodes?.add(node)
            }
        }
    }

    override fun download(node: LINode, destination: String): Observable<File> {
        return coreNodeRepository.download(node, destination)
    }

    override fun getNode(path: String) : Observable<LINode> {
        return coreNodeRepository.getNode(path)
    }

    override fun getNodes(path: String) : Observable<List<LINode>> {
        return getAndSaveRemoteNode(path)
    }

    override fun hasThumbnail(node: LINode): Observable<Boolean>{
        return coreNodeRepository.hasThumbnail(node)
    }

    override fun localUrl(node: LINode): Observable<String> {
        return coreNodeRepository.localUrl(node)
    }

    override fun move(node: LINode, destination: LINode): Observable<Boolean> {
        return coreNodeRepository.move(node, destination)
    }

    override fun pin(node: LINode): Observable<Boolean> {
        return coreNodeRepository.pin(node)
    }

    override fun remove(node: LINode) : Observable<Boolean> {
        return coreNodeRepository.remove(node).doOnNext { success ->
            if (success) {
                // indexOf returns -1 when the node was never cached, and that case is skipped, so
                // removing an uncached node leaves the list unchanged.
                val index = cachedNodes!!.indexOf(node)
                if (index >= 0) {
                    cachedNodes!!.removeAt(index)
                }
            }
        }
    }

    override fun rename(node: LINode, newPath: String): Observable<Boolean> {
        return coreNodeRepository.rename(node, newPath)
    }

    override fun shareUrl(node: LINode): Observable<String> {
        return coreNodeRepository.shareUrl(node)
    }

    override fun url(node: LINode, hostname: String): Observable<String> {
        return coreNodeRepository.url(node, hostname)
    }

    private fun getAndSaveRemoteNode(path: String) : Observable<List<LINode>> {
        return coreNodeRepository.getNodes(path)
                .map { nodes ->
                    if (cachedNodes == null) {
                        cachedNodes = ArrayList()
                    }
                    // Clearing before addAll makes the cache mirror only the latest emission. For
                    // example, a listing of three nodes leaves exactly three, and an empty listing
                    // empties the cache.
                    cachedNodes?.clear()
                    cachedNodes?.addAll(nodes)
                    nodes
                }
            }
}
