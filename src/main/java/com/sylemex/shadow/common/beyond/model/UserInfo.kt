package com.sylemex.shadow.common.beyond.model

import android.support.annotation.Keep
import com.google.firebase.database.IgnoreExtraProperties

/**
 * What the server keeps about the user under users/<uid>/userInfo.
 */
@IgnoreExtraProperties
@Keep
data class UserInfo(
    val acceptedGDPR: Boolean = false
)
