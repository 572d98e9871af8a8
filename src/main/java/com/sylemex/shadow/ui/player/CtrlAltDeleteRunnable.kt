/*
 * Sends Ctrl+Alt+Del to the input engine as three presses sharing one timestamp, a hold of about
 * 100 ms, then three releases in the same order with a later timestamp.
 */
package com.sylemex.shadow.ui.player

class CtrlAltDeleteRunnable(private val listener: SpecialKeyClickListener) : Runnable {
    override fun run() {
        val pressTime = System.currentTimeMillis()
        // Ctrl and Alt go down before Del, so the modifiers are already held when Del arrives.
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(29, true, pressTime) //Ctrl
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(56, true, pressTime) //Alt
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(57427, true, pressTime) //Del
        // An interrupted sleep only shortens the hold; all three keys are still released.
        try {
            Thread.sleep(100);
        } catch (exc: InterruptedException) {
        }
        val releaseTime = System.currentTimeMillis()
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(29, false, releaseTime) //Ctrl键
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(56, false, releaseTime) //Alt键
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(57427, false, releaseTime) //Del键
    }
}
