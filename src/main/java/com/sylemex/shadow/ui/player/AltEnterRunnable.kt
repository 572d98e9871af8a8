/*
 * Sends an Alt+Enter chord to the input engine: both scan codes go down with one timestamp, are
 * held for about 100 ms, then go up together with a fresh timestamp.
 */
package com.sylemex.shadow.ui.player

class AltEnterRunnable(private val listener : SpecialKeyClickListener) : Runnable {
    override fun run() {
        val pressTime = System.currentTimeMillis()
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(56, true, pressTime) //Alt
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(28, true, pressTime) //Enter
        // An interrupt only shortens the hold; the release events below are still sent, so neither
        // key is left pressed.
        try {
            Thread.sleep(100);
        } catch (exc: InterruptedException) {
        }
        val releaseTime = System.currentTimeMillis()
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(56, false, releaseTime) //Alt
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(28, false, releaseTime) //Enter
    }
}
