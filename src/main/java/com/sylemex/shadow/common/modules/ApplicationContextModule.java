/*
 * Holds the Context passed in at construction and returns that same object whenever a Context is
 * requested.
 */
package com.sylemex.shadow.common.modules;

import android.content.Context;

import dagger.Provides;

@dagger.Module
public class ApplicationContextModule {

    private final Context mContext;

    public ApplicationContextModule(Context context) {
        mContext = context;
    }

    @Provides
    Context getApplicationContext() {
        return mContext;
    }
}
