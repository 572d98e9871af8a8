/*
 * Maps a choice from a special-keys dialog to a key sequence sent to the activity's input engine.
 * Positions 0 to 7 each pick one runnable: Esc, Ctrl+Alt+Del, Alt+Tab, Alt+Enter, Alt+F4, Meta,
 * Meta+L and Meta+D. Each runnable reads the input engine back through this listener's activity
 * field.
 */
package com.sylemex.shadow.ui.player

import android.content.DialogInterface

class SpecialKeyClickListener constructor(val activity: PlayerActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val listener = this
        // The runnables dereference the input engine with a non-null assertion, so this check is
        // what keeps them from running without one; when it is null, a click does nothing.
        if (activity!!.mInputEngineThread != null) {
            when (which) {
                0 -> {
                    //Esc
                    Thread(EscapeKeyRunnable(listener)).run()
                }

                1 -> {
                    //Ctrl-Alt-Del
                    Thread(CtrlAltDeleteRunnable(listener)).run()
                }
                2 -> {
                    //alt+tab
                    Thread(AltTabRunnable(listener)).run()
                }
                3 -> {
                    //Alt+Enter
                    Thread(AltEnterRunnable(listener)).run()
                }
                4 -> {
                    //Alt+f4
                    Thread(AltF4Runnable(listener)).run()
                }
                5 -> {
                    //Win
                    Thread(MetaKeyRunnable(listener)).run()
                }
                6 -> {
                    //Win+L
                    Thread(MetaLRunnable(listener)).run()

                }
                7 -> {
                    //Win+D
                    Thread(MetaDRunnable(listener)).run()

                }
                else -> {
                }
            }
        }
    }
}
