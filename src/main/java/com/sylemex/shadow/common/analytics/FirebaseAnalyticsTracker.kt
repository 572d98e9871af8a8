/*
 * Controls Firebase collection only: the instance is fetched on the first enable call and then
 * reused, and each call sets collection on or off to match the flag.
 */
package com.sylemex.shadow.common.analytics

import android.annotation.SuppressLint
import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker: AnalyticsTracker() {

    var firebaseAnalytics: FirebaseAnalytics? = null

    override fun track(event: String, properties: Map<String, *>) {
        // Events are not forwarded to Firebase
    }

    @SuppressLint("MissingPermission")
    override fun enable(enabled: Boolean, context: Context) {
        if(this.firebaseAnalytics == null) {
            this.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        this.firebaseAnalytics?.setAnalyticsCollectionEnabled(enabled)
    }
}
