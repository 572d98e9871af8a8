/*
 * Taps the Meta key alone in the input engine: press, hold about 100 ms, then release with a
 * timestamp taken after the wait.
 */
package com.sylemex.shadow.ui.player

class MetaKeyRunnable(private val listener : SpecialKeyClickListener) : Runnable {
    override fun run() {
        val pressTime = System.currentTimeMillis()
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(57435, true, pressTime) //meta
        // Interrupts are swallowed so the release is still sent.
        try {
            Thread.sleep(100);
        } catch (exc: InterruptedException) {
        }
        val releaseTime = System.currentTimeMillis()
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(57435, false, releaseTime) //meta
    }
}
