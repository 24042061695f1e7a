/*
 * Drives the walk-goal user screen under Robolectric by building ToolMainUserActivity, taking its
 * first fragment and that fragment's binding, then checking what the views show and what each tap
 * does. The binding applies view-model changes on a task posted to the main looper, so every text
 * check idles the looper first. Each entry test clicks both views of a pair and expects the same
 * outcome from each. Popups are read from the latest dialog, so each step sees the popup its click
 * just opened.
 */
package com.pelletia.qbdr.tool.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.pelletia.qbdr.R
import com.pelletia.qbdr.tool.ui.activity.ToolDrinkWaterRemindActivity
import com.pelletia.qbdr.tool.ui.activity.ToolMainUserActivity
import me.simple.picker.widget.TextPickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ToolWalkMainUserFragmentTest {
    /**
     * JUnit builds a new instance per test, so each test gets a freshly set-up activity; the
     * fragment is taken at index 0, so it must be the first one the activity adds.
     */
    private val activity = Robolectric.buildActivity(ToolMainUserActivity::class.java).setup().get()
    private val fragment = activity.supportFragmentManager.fragments[0] as ToolWalkMainUserFragment
    private val binding = fragment.mDatabind

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the most recently shown dialog on each call; if no dialog was ever shown, the window
     * access fails.
     */
    private fun popup(): View = ShadowDialog.getLatestDialog().window!!.decorView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun textsFollowTheViewModel() {
        // Lets the first posted binding run; 6000步 is the goal shown before any change.
        idle()
        assertEquals("每日目标步数", binding.titleText.text.toString())
        assertEquals("6000步", binding.valueText.text.toString())
        fragment.mViewModel.title.value = "目标"
        fragment.mViewModel.value.value = "1步"
        idle()
        assertEquals("目标", binding.titleText.text.toString())
        assertEquals("1步", binding.valueText.text.toString())
    }

    @Test
    fun entriesRunTheirActions() {
        // nextStartedActivity takes the intent off the queue, so each check sees only its own
        // click's start.
        for (view in listOf(binding.primaryEntry, binding.primaryLabel)) {
            view.performClick()
            assertEquals(ToolDrinkWaterRemindActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        for (view in listOf(binding.secondaryEntry, binding.secondaryLabel)) {
            view.performClick()
            // Idle so the picker popup is shown before it is searched, then confirm 9000步; idling
            // again applies the posted rebind.
            idle()
            popup().findViewById<TextPickerView>(R.id.textPickerView).selectedItem("9000步")
            popup().findViewById<View>(R.id.tvConfirm).performClick()
            idle()
            assertEquals("9000步", binding.valueText.text.toString())
        }
        for (view in listOf(binding.tertiaryEntry, binding.tvNotice)) {
            view.performClick()
            assertEquals("注销账号", popup().text(R.id.tv_title))
            popup().findViewById<View>(R.id.tv_cancel).performClick()
        }
        assertFalse(activity.isFinishing)
        // Confirming opens a second popup with the success title, which popup() now returns; only
        // its confirm finishes the activity.
        binding.tvNotice.performClick()
        popup().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("注销成功", popup().text(R.id.tv_title))
        popup().findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(activity.isFinishing)
    }
}
