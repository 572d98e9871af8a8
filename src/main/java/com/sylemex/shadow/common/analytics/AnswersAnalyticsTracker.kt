/*
 * Sends events to Answers as custom events, copying each usable property as an attribute. The
 * first enable(true) starts Fabric, and the Fabric.isInitialized check stops later calls from
 * starting it again. Until that has happened, events are logged without the kits being set up.
 */
package com.sylemex.shadow.common.analytics

import android.content.Context

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.crashlytics.android.core.CrashlyticsCore
import com.crashlytics.android.ndk.CrashlyticsNdk

import io.fabric.sdk.android.Fabric

class AnswersAnalyticsTracker: AnalyticsTracker() {

    override fun track(event: String, properties: Map<String, *>) {

        val customEvent = CustomEvent(event)

        for ((key, value) in properties) {
            // Only String and Number values become attributes; other types, and nulls, are
            // skipped.
            when (value) {
                is String ->
                    customEvent.putCustomAttribute(key, value)
                is Number ->
                    customEvent.putCustomAttribute(key, value)
            }
        }

        Answers.getInstance().logCustom(customEvent)
    }

    override fun enable(enabled: Boolean, context: Context) {
        //Fabric is only initialised once, on the first enable; disabling is not handled
        if(enabled && ! Fabric.isInitialized()) {

            // Starts Crashlytics with its core reporting turned on, NDK crash capture and Answers,
            // all in one call using the application context.
            Fabric.with(
                context.applicationContext,
                Crashlytics.Builder()
                    .core(
                        CrashlyticsCore.Builder()
                            .disabled(false)
                            .build()
                    )
                    .build(),
                CrashlyticsNdk(),
                Answers()
            )
        }

    }


}
