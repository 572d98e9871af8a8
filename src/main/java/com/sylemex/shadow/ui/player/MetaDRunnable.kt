package com.sylemex.shadow.ui.player

/**
 * Presses meta and D together, holds 100 ms, then releases both.
 */
class MetaDRunnable(private val listener : SpecialKeyClickListener) : Runnable {
    override fun run() {
        val ts = System.currentTimeMillis()
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(57435, true, ts) //meta
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(32, true, ts) //d
        // An interrupt only shortens the hold, so neither key is left down.
        try {
            Thread.sleep(100);
        } catch (exc: InterruptedException) {
        }
        // Releases carry a fresh timestamp taken after the hold.
        val ts2 = System.currentTimeMillis()
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(57435, false, ts2) //meta
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(32, false, ts2) //d
    }
}
