/*
 * Calls initImmersionBar right after super.onCreate, so the bars are styled before a subclass's
 * own onCreate code adds content.
 */
package com.garrilix.walk.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Base of the app's activities: sets up the status and navigation bars before the content.
 */
abstract class BaseFragmentActivity : FragmentActivity() {

    protected abstract fun initImmersionBar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImmersionBar()
    }
}
