package com.dalmenex.lima.ui

/**
 * Lifecycle contract shared by presenters, with every set-up in start paired with a release in
 * stop.
 */
interface BasePresenter {

    /**
     * You can use this method for activity initialization like showing progress
     * or starting the screen navigator chain for the first time
     */
    fun start()

    /**
     * Counterpart of [start]: releases what was set up there
     */
    fun stop()

}
