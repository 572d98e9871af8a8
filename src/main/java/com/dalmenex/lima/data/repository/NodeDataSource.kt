/*
 * Defines the node operations that both CoreNodeRepository and NodeRepository implement, which
 * lets NodeRepository wrap whichever implementation its qualifier selects. Remote operations
 * return RxJava Observables. Boolean results report success, the url methods emit Strings, and
 * download emits the resulting File. refresh and saveNodes run synchronously and return nothing.
 */
package com.dalmenex.lima.data.repository

import com.valrotor.core.model.LINode
import io.reactivex.Observable
import java.io.File
import java.io.InputStream

interface NodeDataSource{
    fun refresh()
    fun saveNodes(nodes: List<LINode>)
    fun create(node: LINode, inputStream: InputStream?): Observable<Boolean>
    fun create(node: LINode): Observable<Boolean>
    fun download(node: LINode, destination: String): Observable<File>
    fun getNode(path: String): Observable<LINode>
    fun getNodes(path: String): Observable<List<LINode>>
    fun hasThumbnail(node: LINode): Observable<Boolean>
    fun localUrl(node: LINode): Observable<String>
    fun move(node: LINode, destination: LINode): Observable<Boolean>
    fun pin(node: LINode): Observable<Boolean>
    fun remove(node: LINode): Observable<Boolean>
    fun rename(node: LINode, newPath: String): Observable<Boolean>
    fun shareUrl(node: LINode): Observable<String>
    fun url(node: LINode, hostname: String): Observable<String>
}
