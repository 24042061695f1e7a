/*
 * Bottom sheet for choosing a daily step target, saved via SpUtils under KEY_DAY_TARGET_STEP. The
 * picker lists step counts, starts at a fixed 6000, and selectedValue follows each pick. Confirm
 * saves the choice, calls onConfirm so the caller can refresh, then closes.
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

/**
 * 选择目标步数
 */
@SuppressLint("ViewConstructor")
class SelectTargetStepDialog(
    @NonNull context: Context,
    private val onConfirm: () -> Unit
) : BottomPopupView(context) {
    /**
     * Matches the preselected "6000步" entry; only the selection listener changes it afterwards.
     */
    private var selectedValue: String = "6000"

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_target_step
    }

    override fun onCreate() {
        super.onCreate()
        val textPickerView = findViewById<TextPickerView>(R.id.textPickerView)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onCancelClick() }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener { onConfirmClick() }
        val data = mutableListOf<String>()
        val sourceData = mutableListOf<String>()

        // Yields 50 entries from 1000 to 50000; position 5 maps to "6000" and position 49 to
        // "50000".
        for (i in 1000..50000 step 1000) {
            sourceData.add(i.toString())
            data.add("${i}步")

        }

        textPickerView.setData(data)

        // Always opens at 6000, not at the value saved under KEY_DAY_TARGET_STEP.
        textPickerView.selectedItem("6000步")
        textPickerView.addOnSelectedItemListener { position ->
            selectedValue = sourceData[position].trim()
        }

    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun onConfirmClick() {
        // Stored before onConfirm so the callback reads the new target.
        SpUtils.put("KEY_DAY_TARGET_STEP", selectedValue)
        onConfirm.invoke()
        dismiss()
    }


}
