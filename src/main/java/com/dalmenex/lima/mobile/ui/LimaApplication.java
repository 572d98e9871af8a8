/*
 * Application class for this build; its onCreate only runs DefaultLimaApplication's startup.
 */
package com.dalmenex.lima.mobile.ui;

import com.dalmenex.lima.DefaultLimaApplication;

public class LimaApplication extends DefaultLimaApplication {
    @Override public void onCreate() {
        super.onCreate();
    }
}
