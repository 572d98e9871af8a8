/*
 * Declares a FileProvider subclass that adds nothing to its parent.
 */
package com.dalmenex.lima.provider

import android.support.v4.content.FileProvider

class CommonProvider : FileProvider() {
}
