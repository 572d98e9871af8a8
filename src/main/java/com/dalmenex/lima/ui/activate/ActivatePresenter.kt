/*
 * Tracks the current page of a three-page activation flow in state and forwards the launch and
 * cancel actions to the view. Only next() tells the view which page to show. The other paging
 * calls change state alone.
 */
package com.dalmenex.lima.ui.activate

import javax.inject.Inject

class ActivatePresenter @Inject internal constructor(var view: ActivateContract.View) : ActivateContract.Presenter {

    companion object {
        val PAGE_NUMBER = 3
    }

    var state: Int = 0

    override fun start() {
    }

    override fun stop() {
    }

    override fun activateShadow() {
        view.launchVM()
    }

    override fun next() {
        // The index is capped at the last page: with PAGE_NUMBER 3, calling next from state 2
        // keeps 2 and still calls goTo(2).
        state = Math.min(PAGE_NUMBER - 1, state + 1)
        view.goTo(state)
    }

    override fun prev() {
        state = Math.max(0, state - 1)
    }

    override fun skip() {
        state = PAGE_NUMBER - 1
    }

    override fun cancel() {
        view.cancel()
    }

    override fun setPage(page: Int) {
        state = page
    }
}
