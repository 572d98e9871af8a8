/*
 * The contract for a tracker: record events and follow the consent flag.
 */
package com.sylemex.shadow.common.analytics

import android.content.Context

abstract class AnalyticsTracker {

    abstract fun track(event: String, properties: Map<String, *>)

    abstract fun enable(enabled: Boolean, context: Context)
}
