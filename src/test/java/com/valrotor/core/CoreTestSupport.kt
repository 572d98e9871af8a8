package com.valrotor.core

import android.content.Context
import android.os.Looper
import com.valrotor.core.di.CoreComponent
import com.valrotor.core.di.CoreComponentWrapper
import org.robolectric.Shadows.shadowOf

const val LOGIN = "ada@example.com"
const val PASSWORD = "analytical-engine"

/** The app keeps LimaCore and the core graph per process: each test builds them anew on its own app. */
fun newCoreComponent(context: Context): CoreComponent {
    LimaCore::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    CoreComponentWrapper.coreComponent = null
    System.setProperty("core.standin.login", LOGIN)
    System.setProperty("core.standin.password", PASSWORD)
    return CoreComponentWrapper.getComponent(context)!!
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()
