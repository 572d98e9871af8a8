/*
 * Lets a view receive the presenter of type T that it calls.
 */
package com.dalmenex.lima.ui

interface BaseView<in T : BasePresenter> {
    fun setPresenter(presenter: T)
}
