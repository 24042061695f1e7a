/*
 * Bottom sheet for choosing a daily drinking target in ml, saved via SpUtils under
 * USER_TARGET_DRINK_WATER. onCreate fills the picker with the allowed amounts and the selection
 * listener keeps selectedValue current. Confirm saves it, calls onConfirm, then closes.
 */
package com.pelletia.qbdr.tool.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.annotation.NonNull
import com.lxj.xpopup.core.BottomPopupView
import com.pelletia.qbdr.R
import me.simple.picker.widget.TextPickerView
import unnamed.SpUtils

@SuppressLint("ViewConstructor")
class SelectTargetWaterDialog(
    @NonNull context: Context,
    private val onConfirm: () -> Unit
) : BottomPopupView(context) {
    /**
     * Equals the first entry, 1500; only the selection listener replaces it.
     */
    private var selectedValue: String = "1500"

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_target_water
    }

    override fun onCreate() {
        super.onCreate()
        val textPickerView = findViewById<TextPickerView>(R.id.textPickerView)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onCancelClick() }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener { onConfirmClick() }
        val data = mutableListOf<String>()
        val sourceData = mutableListOf<String>()

        // 36 entries from 1500 to 5000 ml in steps of 100; position 5 maps to "2000".
        for (i in 1500..5000 step 100) {
            sourceData.add(i.toString())
            data.add("${i}ml")

        }

        // No item is preselected, so a value saved earlier under USER_TARGET_DRINK_WATER is not
        // shown when the sheet opens.
        textPickerView.setData(data)
        textPickerView.addOnSelectedItemListener { position ->
            selectedValue = sourceData[position].trim()
        }

    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun onConfirmClick() {
        // Saved before onConfirm so the caller can read the new target right away.
        SpUtils.put("USER_TARGET_DRINK_WATER", selectedValue)
        onConfirm.invoke()
        dismiss()
    }


}
