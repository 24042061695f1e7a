/*
 * Bottom sheet with a single wheel picker for how many hours water reminders keep running;
 * confirming stores the chosen count as an Int under WATER_REMIND_KEEP_TIME and then calls
 * confirmCallback. The picker shows suffixed labels while a parallel list holds the bare numbers,
 * and its listener converts the selected number into keepHours.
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
class SelectWaterRemindKeepDialog(
    context: Context,
    private val confirmCallback: NoArgCallback<Unit>
) : BottomPopupView(context) {

    /**
     * Default 1 matches the "1小时" entry passed to selectedItem.
     */
    private var keepHours = 1

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_water_remind_keep
    }

    override fun onCreate() {
        super.onCreate()
        val textPickerView = findViewById<TextPickerView>(R.id.textPickerView)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            SpUtils.putInt("WATER_REMIND_KEEP_TIME", keepHours)
            confirmCallback.invoke()
            dismiss()
        }
        var index = 0
        var hour = 0
        val hours = mutableListOf<String>()
        // Plain numbers, parallel to the labels shown in the picker
        val itemsNum = mutableListOf<String>()
        // Runs twelve times, so both lists hold 1 through 12 at matching positions.
        while (index < 12) {
            index++
            hour++
            itemsNum.add("$hour")
            hours.add("${hour}小时")
        }
        textPickerView.setData(hours)
        textPickerView.selectedItem("1小时")
        textPickerView.addOnSelectedItemListener {
            // Indexing itemsNum instead of parsing the label avoids stripping the suffix; position
            // 2 gives "3" and keepHours 3.
            keepHours = itemsNum[it].trim().toInt()
        }
    }
}
