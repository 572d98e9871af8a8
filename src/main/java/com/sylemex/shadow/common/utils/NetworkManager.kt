/*
 * Contract for querying connectivity and observing network changes as booleans.
 */
package com.sylemex.shadow.common.utils

import io.reactivex.Observable

interface NetworkManager {

    fun isConnected(): Boolean

    fun isMetered(): Boolean

    fun networkChange(): Observable<Boolean>
}
