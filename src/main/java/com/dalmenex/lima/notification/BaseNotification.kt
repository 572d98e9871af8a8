/*
 * Base holder for a notification builder and the built notification; isInit reports whether a
 * builder was set.
 */
package com.dalmenex.lima.notification

import android.app.Notification
import android.support.v4.app.NotificationCompat

open class BaseNotification {

    internal var builder: NotificationCompat.Builder? = null

    var notification: Notification? = null


    val isInit: Boolean
        get() = builder != null
}
