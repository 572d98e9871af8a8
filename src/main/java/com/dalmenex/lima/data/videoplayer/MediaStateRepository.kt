/*
 * Contract for reading, saving and resetting the media state kept per node, with each call
 * returning an RxJava Observable.
 */
package com.dalmenex.lima.data.videoplayer

import com.valrotor.core.model.LINode
import io.reactivex.Observable

interface MediaStateRepository {

  fun getState(node: LINode): Observable<MediaState>
  fun setState(node: LINode, mediaState: MediaState): Observable<Boolean>
  fun resetState(node: LINode): Observable<Boolean>
}
