/*
 * Bottom sheet for picking a target weight from 60 to 300 斤, stored via SpUtils under
 * SELECT_TARGET_WEIGHT. The picker opens on the saved value and selectedValue follows each pick.
 * Confirm stores it, calls onConfirm, then closes.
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
class SelectTargetWeightDialog(
    @NonNull context: Context,
    private val onConfirm: () -> Unit
) : BottomPopupView(context) {
    /**
     * Set only by the selection listener; confirming with no reported selection saves "120".
     */
    private var selectedValue: String = "120"

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_target_weight
    }

    override fun onCreate() {
        super.onCreate()
        val textPickerView = findViewById<TextPickerView>(R.id.textPickerView)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onCancelClick() }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener { onConfirmClick() }
        // Each index holds the label in data and the plain number in sourceData; position 60 gives
        // "120斤" and stores "120".
        val data = mutableListOf<String>()
        val sourceData = mutableListOf<String>()
        for (i in 60..300) {
            sourceData.add(i.toString())
            data.add("${i}斤")
        }


        textPickerView.setData(data)
        // The default "120" here matches the initial selectedValue; the 斤 suffix is needed to
        // match a label.
        textPickerView.selectedItem("${SpUtils.get("SELECT_TARGET_WEIGHT","120")}斤")
        textPickerView.addOnSelectedItemListener { position ->
            selectedValue = sourceData[position].trim()
        }

    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun onConfirmClick() {
        // Written before onConfirm so the callback sees the new target weight.
        SpUtils.put("SELECT_TARGET_WEIGHT", selectedValue)
        onConfirm.invoke()
        dismiss()
    }
}
