/*
 * Bottom sheet with two wheel pickers for the end time of water reminders; confirming stores hour
 * and minute joined as "HH:MM" under WATER_REMIND_END_TIME and then calls confirmCallback. Each
 * picker's listener copies the chosen label into hour or minute, and the confirm handler reads
 * those fields, so only the last scrolled values are saved. Cancel dismisses without writing.
 */
package com.pelletia.qbdr.tool.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.pelletia.qbdr.R
import me.simple.picker.widget.TextPickerView
import unnamed.NoArgCallback
import unnamed.SpUtils

@SuppressLint("ViewConstructor")
class SelectWaterRemindEndDialog(
    context: Context,
    private val confirmCallback: NoArgCallback<Unit>
) : BottomPopupView(context) {

    /**
     * Defaults match the values given to selectedItem below, so confirming without scrolling saves "20:00".
     */
    private var hour = "20"
    private var minute = "00"

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_water_remind_end
    }

    override fun onCreate() {
        super.onCreate()
        val textPickerViewHour = findViewById<TextPickerView>(R.id.textPickerViewHour)
        val textPickerViewMinute = findViewById<TextPickerView>(R.id.textPickerViewMinute)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            SpUtils.putString("WATER_REMIND_END_TIME", "$hour:$minute")
            confirmCallback.invoke()
            dismiss()
        }
        // Hour labels run from "16" to "23", eight entries in picker order, so a listener index
        // maps straight into this list.
        val itemsHour = mutableListOf<String>()
        (16..23).forEach {
            if (it < 10) {
                itemsHour.add("0$it")
            } else {
                itemsHour.add("$it")
            }
        }
        textPickerViewHour.setData(itemsHour)
        textPickerViewHour.selectedItem("20")
        textPickerViewHour.addOnSelectedItemListener {
            // For example, index 4 in itemsHour is "20".
            hour = itemsHour[it].trim()
        }

        // Minutes are zero-padded to two digits, so 7 becomes "07", giving 60 labels from "00" to
        // "59".
        val itemsMinute = mutableListOf<String>()
        (0..59).forEach {
            if (it < 10) {
                itemsMinute.add("0$it")
            } else {
                itemsMinute.add("$it")
            }
        }
        textPickerViewMinute.setData(itemsMinute)
        textPickerViewMinute.selectedItem("00")
        textPickerViewMinute.addOnSelectedItemListener {
            minute = itemsMinute[it].trim()
        }
    }
}
