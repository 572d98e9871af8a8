/*
 * Sends an Alt+Tab chord to the input engine: both keys are pressed with one timestamp, held about
 * 100 ms, and released with a second timestamp taken after the wait.
 */
package com.sylemex.shadow.ui.player

class AltTabRunnable(private val listener : SpecialKeyClickListener) : Runnable {
    override fun run() {
        val pressTime = System.currentTimeMillis()
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(56, true, pressTime) //Alt
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(15, true, pressTime) //Tab
        // Swallowing the interrupt keeps the release step reachable, so Alt and Tab are always
        // sent back up.
        try {
            Thread.sleep(100);
        } catch (exc: InterruptedException) {
        }
        val releaseTime = System.currentTimeMillis()
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(56, false, releaseTime) //Alt键
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(15, false, releaseTime) //Tab键
    }
}
