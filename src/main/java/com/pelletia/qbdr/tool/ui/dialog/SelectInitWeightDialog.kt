/*
 * Bottom sheet for picking an initial weight from 60 to 300 斤 and saving it via SpUtils under
 * SELECT_INIT_WEIGHT. onCreate fills the picker, preselects the saved value and tracks each new
 * pick in selectedValue. Confirm saves that value, calls onConfirm and then closes.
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
class SelectInitWeightDialog(
    @NonNull context: Context,
    private val onConfirm: () -> Unit
) : BottomPopupView(context) {
    /**
     * Only the picker's selection listener changes this, so confirming with no reported selection
     * saves "100".
     */
    private var selectedValue: String = "100"

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_init_weight
    }

    override fun onCreate() {
        super.onCreate()
        val textPickerView = findViewById<TextPickerView>(R.id.textPickerView)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onCancelClick() }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener { onConfirmClick() }
        // data holds the shown labels and sourceData the bare numbers at the same index, so
        // position 0 maps to "60" and position 40 to "100"; the loop yields 241 entries.
        val data = mutableListOf<String>()
        val sourceData = mutableListOf<String>()
        for (i in 60..300) {
            sourceData.add(i.toString())
            data.add("${i}斤")
        }


        textPickerView.setData(data)
        // The saved number gets the 斤 suffix back so it can match a label in data; "100" is used
        // when nothing is saved.
        textPickerView.selectedItem("${SpUtils.get("SELECT_INIT_WEIGHT","100")}斤")
        textPickerView.addOnSelectedItemListener { position ->
            selectedValue = sourceData[position].trim()
        }

    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun onConfirmClick() {
        // Saving before onConfirm lets the callback read the new value from SpUtils.
        SpUtils.put("SELECT_INIT_WEIGHT",selectedValue)
        onConfirm.invoke()
        dismiss()
    }
}
