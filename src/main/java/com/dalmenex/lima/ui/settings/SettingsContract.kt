/*
 * Declares the two interfaces the settings screen and its presenter talk through: the presenter
 * takes user actions such as clearing the cache, dissociating or changing the network and night
 * mode settings, and answers by calling the view's show and hide methods to report progress,
 * results and errors.
 */
package com.dalmenex.lima.ui.settings

import com.dalmenex.lima.ui.BasePresenter

/**
 * Contract between the settings view and its presenter.
 */

interface SettingsContract {

    interface View {

        fun showNightMode(mode: Int)

        fun showDebug(show: Boolean)

        fun showAccount(account: String)

        fun showVersion(version : String)

        fun showOfflineFile(size: Long)

        fun showHelpDialog()

        fun showSigningOut()

        fun showFinishSigningOut()

        fun showDissociating()

        fun showFinishDissociating()

        fun showErrorDissociate()

        /**
         * number is the count of uploads still pending; the presenter calls this only when that
         * count is above zero.
         */
        fun showUploadLeft(number: Int)

        fun showClearingCache()

        fun showCache(size: Long)

        fun showCacheCleared()

        fun showErrorCacheClear()

        fun refreshNightMode()

        fun showMediaUploadNetwork()

        fun hideMediaUploadNetwork()
    }

    interface Presenter : BasePresenter {

        fun askHelp()

        fun dissociate()

        /**
         * The presenter's implementation names the last two parameters isConnected and
         * isWifiConnected, and treats newValue as the mobile-data choice.
         */
        fun networkChange(newValue: Boolean, connected: Boolean, wifi: Boolean)

        fun setMediaUpload(newValue: Boolean)

        fun clearCache()

        fun setSmartCache(smartCache: Boolean)

        fun setNightMode(mode: Int)


    }

}
