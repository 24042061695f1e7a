/*
 * Hosts a single fragment in the content area: createFragment supplies it, and onCreate adds it
 * only on a fresh start, since after recreation the fragment manager restores the previous one.
 */
package com.pelletia.qbdr.tool.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garrilix.walk.base.BaseFragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.pelletia.qbdr.tool.ui.fragment.ToolDrinkWaterRemindFragment
import com.pelletia.qbdr.tool.ui.fragment.ToolWalkMainUserFragment

/** Shows one fragment under white system bars. */
abstract class ToolFragmentHostActivity : BaseFragmentActivity() {

    abstract fun createFragment(): Fragment

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarColor("#ffffff").navigationBarColor("#ffffff")
            .statusBarDarkFont(true).fitsSystemWindows(true).init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this check a recreated activity would add a second fragment over the restored
        // one.
        if (savedInstanceState == null) {
            // commitNow adds the fragment before onCreate returns, so it exists once the activity
            // starts.
            supportFragmentManager.beginTransaction().add(android.R.id.content, createFragment()).commitNow()
        }
    }
}

/** The launcher: the main user page. */
class ToolMainUserActivity : ToolFragmentHostActivity() {
    override fun createFragment() = ToolWalkMainUserFragment()
}

/** The drink-water reminder screen. */
class ToolDrinkWaterRemindActivity : ToolFragmentHostActivity() {
    override fun createFragment() = ToolDrinkWaterRemindFragment()
}
