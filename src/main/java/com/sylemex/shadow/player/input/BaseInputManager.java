/*
 * Base for input managers: holds the engine passed to setInputEngine in a protected field, while
 * onStart and onStop do nothing.
 */
package com.sylemex.shadow.player.input;

public abstract class BaseInputManager implements IInputManager {

    protected InputEngine mInputEngine;

    @Override
    public void setInputEngine(InputEngine engine) {
        mInputEngine = engine;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
