/*
 * Handler that forwards touch and key events to an InputEngine, with start and stop hooks.
 */
package com.sylemex.shadow.player.input;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface IInputManager {
    void setInputEngine(InputEngine engine);
    boolean handle(MotionEvent event);
    boolean handle(KeyEvent event);
    void onStart();
    void onStop();
}
