package standin

import android.os.Looper
import com.dalmenex.lima.DefaultLimaApplication
import com.valrotor.core.service.LimaCoreService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The account the stand-in core accepts (stubs/core/core.properties). */
const val CORE_LOGIN = "user@example.com"
const val CORE_PASSWORD = "cloud-password"

/** Runs the main looper until nothing is due, letting a little real time pass for worker threads. */
fun idle(millis: Long = 0) {
    val end = System.currentTimeMillis() + millis
    do {
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
        if (millis > 0) Thread.sleep(10)
    } while (System.currentTimeMillis() < end)
}

/** The core as the app brings it up: LimaCoreService started, then the account signed in. */
fun signInCore(app: DefaultLimaApplication) {
    Robolectric.buildService(LimaCoreService::class.java).create().startCommand(0, 1)
    val core = app.appComponent!!.limaCore
    core.setAccount(CORE_LOGIN, CORE_PASSWORD)
    core.autoLogin()
    idle()
}
