/*
 * Binds PreferencesHelper to BeyondPreferencesHelper, one per BeyondCommonComponent.
 */
package com.sylemex.shadow.common.di

import android.content.SharedPreferences
import com.sylemex.shadow.common.data.preferences.BeyondPreferencesHelper
import com.sylemex.shadow.common.data.preferences.PreferencesHelper
import dagger.Module
import dagger.Provides

@Module
class PreferencesModule {

    /**
     * SharedPreferences is not provided by this module, so another module or the AppComponent
     * dependency must bind it.
     */
    @BeyondScope
    @Provides
    fun getPreferencesHelper(sharedPreferences: SharedPreferences): PreferencesHelper =
        BeyondPreferencesHelper(sharedPreferences)
}
