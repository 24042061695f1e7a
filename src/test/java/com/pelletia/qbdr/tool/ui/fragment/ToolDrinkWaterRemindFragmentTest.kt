/*
 * Runs ToolDrinkWaterRemindActivity and its fragment against CalendarProviderStub. The tests
 * toggle the water switch and edit the start, end and interval rows through the popups those rows
 * open. Reminder events are read back from the calendar provider, ordered by start, taking the
 * last five characters of each title as its HH:MM time. The second test covers the permission
 * dialog: cancel leaves the switch off, while confirm requests the calendar permissions and, once
 * they are granted, writes the reminders.
 */
package com.pelletia.qbdr.tool.ui.fragment

import android.Manifest
import android.os.Looper
import android.provider.CalendarContract.Events
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.providers.calendar.CalendarProviderStub
import com.pelletia.qbdr.R
import com.pelletia.qbdr.tool.ui.activity.ToolDrinkWaterRemindActivity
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ToolDrinkWaterRemindFragmentTest {
    init {
        // Runs before controller is built, so the provider is in place for the activity.
        Robolectric.setupContentProvider(CalendarProviderStub::class.java, "com.android.calendar")
    }

    private val controller = Robolectric.buildActivity(ToolDrinkWaterRemindActivity::class.java)

    /**
     * Permissions are granted before setup, so the fragment sees them from its first start.
     */
    private fun start(vararg granted: String): ToolDrinkWaterRemindFragment {
        shadowOf(controller.get().application).grantPermissions(*granted)
        val activity = controller.setup().get()
        return activity.supportFragmentManager.fragments[0] as ToolDrinkWaterRemindFragment
    }

    /**
     * Three seconds of looper time for delayed UI and calendar work.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    /**
     * Rows start at the root's third child; child 1 of each row holds its value text.
     */
    private fun ToolDrinkWaterRemindFragment.row(index: Int) =
        (requireView() as ViewGroup).getChildAt(index + 2) as ViewGroup

    private fun ToolDrinkWaterRemindFragment.texts() = (0..2).map { (row(it).getChildAt(1) as TextView).text.toString() }

    private fun ToolDrinkWaterRemindFragment.switch() = mDatabind.waterSwitch.performClick().also { idle() }

    private fun reminders(): List<String> = controller.get().contentResolver
        .query(Events.CONTENT_URI, arrayOf(Events.TITLE), null, null, Events.DTSTART)!!
        .use { c -> List(c.count) { c.moveToPosition(it); c.getString(0).takeLast(5) } }

    private fun pick(vararg labels: Pair<Int, String>) {
        // The latest dialog is the picker popup just opened by a row tap.
        val popup = ShadowDialog.getLatestDialog().window!!.decorView
        labels.forEach { (id, label) -> popup.findViewById<TextPickerView>(id).selectedItem(label) }
        popup.findViewById<View>(R.id.tvConfirm).performClick()
    }

    @Test
    fun switchWritesOneReminderPerSlotAndRemovesThem() {
        val fragment = start(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        idle()
        assertEquals(listOf("08:00", "20:00", "1小时"), fragment.texts())
        fragment.switch()
        assertTrue(fragment.mDatabind.waterSwitch.isSelected)
        // With 08:00 to 20:00 every hour, reminders run from 09:00 through 20:00, twelve in all.
        assertEquals((9..20).map { "%02d:00".format(it) }, reminders())
        fragment.row(0).performClick()
        // While the switch is on, a row tap is answered with the asserted toast.
        assertEquals("请关闭提醒后再设置时间", ShadowToast.getTextOfLatestToast())
        fragment.switch()
        // Switching off removes every reminder.
        assertEquals(listOf<String>(), reminders())

        fragment.row(0).performClick()
        pick(R.id.textPickerViewHour to "10", R.id.textPickerViewMinute to "15")
        fragment.row(1).performClick()
        // Only the hour changes, so the end becomes 18:00.
        pick(R.id.textPickerViewHour to "18")
        fragment.row(2).performClick()
        pick(R.id.textPickerView to "2小时")
        idle()
        assertEquals(listOf("10:15", "18:00", "2小时"), fragment.texts())
        fragment.switch()
        // From 10:15 every 2 hours gives 12:15, 14:15 and 16:15; 18:15 would pass the 18:00 end.
        assertEquals(listOf("12:15", "14:15", "16:15"), reminders())
        // Child 1 of the title bar finishes the activity.
        fragment.mDatabind.includeTitle.titleBar.getChildAt(1).performClick()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun withoutPermissionTheDialogAsksFirst() {
        val fragment = start()
        fragment.switch()
        val dialog = ShadowDialog.getLatestDialog()
        // Without calendar permissions, the switch opens this dialog instead of writing.
        assertEquals("千步达人请求使用日历权限？", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        dialog.findViewById<View>(R.id.tvCancel).performClick()
        assertFalse(fragment.mDatabind.waterSwitch.isSelected)
        // Cancel leaves the switch off, shows the asserted toast and writes nothing.
        assertEquals("需要授权读写日历权限，才能设置提醒哦", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf<String>(), reminders())

        fragment.switch()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        val request = shadowOf(controller.get()).lastRequestedPermission
        // The permissions are granted on the shadow first, so later checks pass. Then the result
        // with two 0s, PERMISSION_GRANTED, is delivered.
        shadowOf(controller.get().application).grantPermissions(*request.requestedPermissions)
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, 0))
        idle()
        assertTrue(fragment.mDatabind.waterSwitch.isSelected)
        // The same defaults as the first test, so twelve reminders.
        assertEquals(12, reminders().size)
    }
}
