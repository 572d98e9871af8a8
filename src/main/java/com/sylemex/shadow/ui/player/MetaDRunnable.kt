/*
 * Sends Meta+D to the input engine: both keys pressed with one timestamp, held about 100 ms, then
 * released together with a later timestamp.
 */
package com.sylemex.shadow.ui.player

class MetaDRunnable(private val listener : SpecialKeyClickListener) : Runnable {
    override fun run() {
        val pressTime = System.currentTimeMillis()
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(57435, true, pressTime) //meta
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(32, true, pressTime) //d
        // An interrupt only ends the hold early; both releases still follow.
        try {
            Thread.sleep(100);
        } catch (exc: InterruptedException) {
        }
        val releaseTime = System.currentTimeMillis()
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(57435, false, releaseTime) //meta
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(32, false, releaseTime) //d
    }
}
