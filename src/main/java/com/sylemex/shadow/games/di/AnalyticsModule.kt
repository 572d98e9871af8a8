/*
 * Supplies one AnalyticsHelper per GamesScope component, built from the context given to the
 * module.
 */
package com.sylemex.shadow.games.di

import android.content.Context
import com.sylemex.shadow.games.utils.analytics.AnalyticsHelper
import dagger.Module
import dagger.Provides

@Module
class AnalyticsModule(val context: Context) {

    @GamesScope
    @Provides
    fun provideAnalyticsHelper(): AnalyticsHelper = AnalyticsHelper(context)
}
