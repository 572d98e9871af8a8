package com.sylemex.shadow.ui.player

/**
 * Presses Ctrl, Alt and Del together, holds 100 ms, then releases all three.
 */
class CtrlAltDeleteRunnable(private val listener: SpecialKeyClickListener) : Runnable {
    override fun run() {
        val ts2 = System.currentTimeMillis()
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(29, true, ts2) //Ctrl
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(56, true, ts2) //Alt
        // 57427 is 0xE053, a code with the 0xE0 prefix.
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(57427, true, ts2) //Del
        // An interrupt only shortens the hold. The keys are still released.
        try {
            Thread.sleep(100);
        } catch (exc: InterruptedException) {
        }
        // Releases carry a fresh timestamp, about 100 ms after the press.
        val ts3 = System.currentTimeMillis()
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(29, false, ts3) //Ctrl键
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(56, false, ts3) //Alt键
        listener.activity!!.mInputEngineThread!!.onScanCodeEvent(57427, false, ts3) //Del键
    }
}
