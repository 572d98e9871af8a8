package com.sylemex.shadow.common.beyond.model

import android.support.annotation.Keep
import com.google.firebase.database.IgnoreExtraProperties

/**
 * The cloud PC's session as the server reports it under users/<uid>/vmServerInfo.
 */
@IgnoreExtraProperties
@Keep
data class SessionInfo(
    val installed: Boolean = false,
    val signedIn: Boolean = false,
    val online: Boolean = false
)
