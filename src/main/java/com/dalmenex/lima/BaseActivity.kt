package com.dalmenex.lima

import android.support.v7.app.AppCompatActivity

/**
 * Common base of the app's AppCompat activities.
 */
abstract class BaseActivity : AppCompatActivity()
