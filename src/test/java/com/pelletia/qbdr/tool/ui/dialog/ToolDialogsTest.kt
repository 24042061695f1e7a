/*
 * Shows the tool pickers and popups through XPopup, selects picker items by label, presses their
 * buttons, and checks both SpUtils contents and the callbacks. The callbacks read SpUtils back, so
 * each assertion also proves the value was stored before the callback ran. Cancel buttons must
 * store nothing and call nothing. The last test checks BaseItemProvider inflation and its child id
 * lists.
 */
package com.pelletia.qbdr.tool.ui.dialog

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.pelletia.qbdr.R
import me.simple.picker.widget.TextPickerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SpUtils

@RunWith(RobolectricTestRunner::class)
class ToolDialogsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Values collected by callbacks, in call order.
     */
    private val stored = mutableListOf<Any>()

    /**
     * Idling lets the popup finish showing before its views are used.
     */
    private fun show(popup: BasePopupView) = XPopup.Builder(activity).asCustom(popup).show().also {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Selects by the item's shown label, unit included.
     */
    private fun BasePopupView.pick(id: Int, label: String) = findViewById<TextPickerView>(id).selectedItem(label)

    private fun BasePopupView.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun pickersStoreThePickedValueBeforeTheCallback() {
        // Seeds the now-weight key, which SelectNowWeightDialog shows as its starting value.
        SpUtils.put("SELECT_NOW_WEIGHT", "150")
        // Each callback appends the key's stored string as it is at call time.
        val readBack = { key: String -> { stored += SpUtils.getString(key) } }
        val cases = listOf(
            Triple(SelectInitWeightDialog(activity, readBack("SELECT_INIT_WEIGHT")), "120斤", "SELECT_INIT_WEIGHT" to "120"),
            Triple(SelectNowWeightDialog(activity, readBack("SELECT_NOW_WEIGHT")), "99斤", "SELECT_NOW_WEIGHT" to "99"),
            Triple(SelectTargetWeightDialog(activity, readBack("SELECT_TARGET_WEIGHT")), "80斤", "SELECT_TARGET_WEIGHT" to "80"),
            Triple(SelectTargetStepDialog(activity, readBack("KEY_DAY_TARGET_STEP")), "8000步", "KEY_DAY_TARGET_STEP" to "8000"),
            Triple(SelectTargetWaterDialog(activity, readBack("USER_TARGET_DRINK_WATER")), "2000ml", "USER_TARGET_DRINK_WATER" to "2000"),
        )
        // All five are shown before any is confirmed, so none sees another's pick.
        val shown = cases.map { show(it.first).findViewById<TextPickerView>(R.id.textPickerView).text.toString() }
        // Only the now-weight picker reflects the seeded 150; the others show their own start
        // values.
        assertEquals(listOf("100斤", "150斤", "120斤", "6000步", "1500ml"), shown)
        for ((dialog, label, _) in cases) {
            dialog.pick(R.id.textPickerView, label)
            dialog.click(R.id.tvConfirm)
        }
        // The label's unit suffix is dropped and the number kept as a string; for example, a pick
        // of "120斤" must store "120".
        assertEquals(cases.map { it.third.second }, stored)
        // The same values remain in SpUtils after all callbacks have run.
        assertEquals(cases.map { it.third.second }, cases.map { SpUtils.getString(it.third.first) })
    }

    @Test
    fun waterRemindPickersStoreTimesAndCancelStoresNothing() {
        val start = show(SelectWaterRemindStartDialog(activity) { stored += "start" })
        start.pick(R.id.textPickerViewHour, "09")
        start.pick(R.id.textPickerViewMinute, "30")
        start.click(R.id.tvConfirm)
        val end = show(SelectWaterRemindEndDialog(activity) { stored += "end" })
        // Only the minute is picked, so the end hour stays at the picker's start of 20.
        end.pick(R.id.textPickerViewMinute, "05")
        end.click(R.id.tvConfirm)
        val keep = show(SelectWaterRemindKeepDialog(activity) { stored += "keep" })
        keep.pick(R.id.textPickerView, "3小时")
        keep.click(R.id.tvConfirm)
        // A cancelled picker must neither call back nor change the stored start time.
        val cancelled = show(SelectWaterRemindStartDialog(activity) { stored += "cancelled" })
        cancelled.pick(R.id.textPickerViewHour, "12")
        cancelled.click(R.id.tvCancel)

        assertEquals(listOf("start", "end", "keep"), stored)
        assertEquals("09:30", SpUtils.getString("WATER_REMIND_START_TIME"))
        assertEquals("20:05", SpUtils.getString("WATER_REMIND_END_TIME"))
        // The keep time is stored as an Int: 3 from the label "3小时".
        assertEquals(3, SpUtils.getInt("WATER_REMIND_KEEP_TIME"))
    }

    @Test
    fun waterCapacityKeepsOneSelection() {
        val dialog = show(SelectWaterCapacityDialog(activity) { stored += SpUtils.getString("WATER_CAPACITY") })
        val list = dialog.findViewById<RecyclerView>(R.id.rvWaterCapacity)
        // Positions 0 to 5 are the six capacity items; selection is read from itemView.isSelected.
        fun selected() = (0 until 6).filter { list.findViewHolderForAdapterPosition(it)!!.itemView.isSelected }
        assertEquals(listOf(0), selected())
        // Tapping item 3 must clear item 0, leaving one selection.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(3), selected())
        assertEquals("200ml", (list.findViewHolderForAdapterPosition(3)!!.itemView as TextView).text.toString())
        dialog.click(R.id.tvConfirm)
        // Confirm stores the selected capacity without its unit, 200.
        assertEquals(listOf<Any>("200"), stored)
    }

    @Test
    fun logOutPopupsConfirmOnceAndCancelDoesNothing() {
        // Cancel on the tips dialog adds nothing; confirm adds tips once.
        LogOutTipsDialog(activity) { stored += "tips" }.show().click(R.id.tv_cancel)
        LogOutTipsDialog(activity) { stored += "tips" }.show().click(R.id.tv_confirm)
        val success = LogOutSuccessDialog(activity) { stored += "success" }.show()
        // The success popup hides its cancel button.
        assertEquals(View.GONE, success.findViewById<View>(R.id.tv_cancel).visibility)
        assertEquals("注销成功", success.findViewById<TextView>(R.id.tv_title).text.toString())
        success.click(R.id.tv_confirm)
        assertEquals(listOf<Any>("tips", "success"), stored)
    }

    @Test
    fun itemProviderInflatesItsLayoutAndKeepsIds() {
        // A bare provider with a no-op convert, so BaseItemProvider is tested on its own.
        val provider = object : BaseItemProvider<String>() {
            override fun convert(helper: BaseViewHolder, data: String) = Unit
            override val layoutId = R.layout.item_water_capacity
        }
        provider.getChildClickViewIds().add(R.id.tvCapacity)
        provider.getChildLongClickViewIds().add(R.id.tvCapacity)
        // Inflates item_water_capacity into the given parent.
        val holder = provider.onCreateViewHolder(FrameLayout(activity), 0)
        // The layout root is the tvCapacity view itself.
        assertEquals(R.id.tvCapacity, holder.itemView.id)
        // After one add, each id list holds that id once.
        assertEquals(listOf(R.id.tvCapacity), provider.getChildClickViewIds())
        assertEquals(listOf(R.id.tvCapacity), provider.getChildLongClickViewIds())
    }
}
