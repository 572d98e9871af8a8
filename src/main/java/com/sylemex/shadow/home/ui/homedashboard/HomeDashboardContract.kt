/*
 * Contract between the home dashboard presenter and its view. The presenter receives lifecycle
 * calls and one open call per section, and it answers through the view by opening folders,
 * starting games or reporting an empty section.
 */
package com.sylemex.shadow.home.ui.homedashboard

interface HomeDashboardContract {
    interface Presenter {
        fun start()
        fun stop()
        fun openPictures()
        fun openMusic()
        fun openGames()
        fun openMovies()
        fun openDocuments()
    }

    interface View {
        fun startGames()
        fun openFolder(type: String)
        fun openFolder(type: String, position: Int)
        fun openFolder(type: String, withMedia: Boolean)
        fun movieEmpty()
        fun picturesEmpty()
        fun musicEmpty()
    }
}
