/*
 * Stores itself as instance and as AppContextHolder's context in onCreate, which runs before any
 * of the app's activities.
 */
package com.garrilix.common.app

import android.app.Application

class CommonApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContextHolder.context = this
    }

    companion object {
        lateinit var instance: CommonApplication
    }
}
