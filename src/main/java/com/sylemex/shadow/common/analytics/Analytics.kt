/*
 * Sends events to every registered tracker, but only while enabled is true; enable passes the flag
 * to each tracker. A tracker added after enable does not receive that earlier call.
 */
package com.sylemex.shadow.common.analytics

import android.content.Context

object Analytics {

    var enabled: Boolean = false
    var trackers = ArrayList<AnalyticsTracker>()

    fun track(event: String, properties: Map<String, *>) {

        if(this.enabled) {
            for (tracker in this.trackers) {
                tracker.track(event, properties)
            }
        }
    }

    fun addTrackers(vararg trackers:AnalyticsTracker) {

        for (tracker:AnalyticsTracker in trackers) {
            this.add(tracker)
        }
    }

    fun add(tool: AnalyticsTracker) {
        trackers.add(tool)
    }

    fun enable(enabled: Boolean, context: Context) {
        this.enabled = enabled

        for (tracker in trackers) {
            tracker.enable(enabled, context)
        }
    }

}
