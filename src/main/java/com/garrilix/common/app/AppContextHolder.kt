/*
 * Reading context before CommonApplication.onCreate sets it throws.
 */
package com.garrilix.common.app

import android.content.Context

/** The application context, set by CommonApplication. */
object AppContextHolder {
    lateinit var context: Context
}
