/*
 * Supplies a SharedPrefHelper built from the Context given at construction, creating a new helper
 * on every request.
 */
package com.sylemex.shadow.common.modules;

import android.content.Context;

import com.sylemex.shadow.common.utils.SharedPrefHelper;

import dagger.Provides;

@dagger.Module
public class SharedPrefModule {
    Context context;

    public SharedPrefModule(Context context) {
        this.context = context;
    }

    @Provides
    SharedPrefHelper getSharedPrefManager() {
        return new SharedPrefHelper(context);
    }

}
