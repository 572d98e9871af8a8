/*
 * Taps the Esc key in the input engine: one press, a hold of about 100 ms, then one release.
 */
package com.sylemex.shadow.ui.player

class EscapeKeyRunnable(private val listener: SpecialKeyClickListener) : Runnable {
    override fun run() {
        val pressTime = System.currentTimeMillis()
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(1, true, pressTime) //Esc
        try {
            Thread.sleep(100);
        } catch (exc: InterruptedException) {
        }
        // The release reuses the press timestamp rather than reading the clock again.
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(1, false, pressTime) //Esc键
    }
}
