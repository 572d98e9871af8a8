package com.valrotor.core

import android.content.Context
import android.os.Looper
import com.valrotor.core.di.CoreComponent
import com.valrotor.core.di.CoreComponentWrapper
import org.robolectric.Shadows.shadowOf

/** The account the stand-in core accepts (stubs/core/core.properties). */
const val LOGIN = "user@example.com"
const val PASSWORD = "cloud-password"

/** The app keeps LimaCore and the core graph per process: each test builds them anew on its own app. */
fun newCoreComponent(context: Context): CoreComponent {
    LimaCore::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    CoreComponentWrapper.coreComponent = null
    return CoreComponentWrapper.getComponent(context)!!
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()
