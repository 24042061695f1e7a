/*
 * Bottom sheet that lets the user pick one water capacity from a fixed three-column grid and, on
 * confirm, stores the picked string under the WATER_CAPACITY key before notifying the caller.
 * onCreate wires the buttons, binds the grid and fills it. Taps in the adapter update
 * selectedCapacity, which the confirm handler reads. Cancel dismisses without writing anything.
 */
package com.pelletia.qbdr.tool.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.model.walk.ToolWaterCapacityModel
import com.garrilix.mvvm.ext.bindRecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.pelletia.qbdr.R
import com.pelletia.qbdr.tool.ui.adapter.WaterCapacityAdapter
import unnamed.NoArgCallback
import unnamed.SpUtils

@SuppressLint("ViewConstructor")
class SelectWaterCapacityDialog(
    context: Context,
    private val confirmCallback: NoArgCallback<Unit>
) : BottomPopupView(context) {

    private var recyclerView: RecyclerView? = null

    private val waterCapacityAdapter by lazy { WaterCapacityAdapter() }
    /**
     * Starts as "50" to match the model created preselected in fillWaterCapacities, so confirming
     * with no tap saves "50".
     */
    private var selectedCapacity = "50"

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_water_capacity
    }

    override fun onCreate() {
        super.onCreate()
        recyclerView = findViewById(R.id.rvWaterCapacity)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // Written before confirmCallback is invoked, so the write precedes the caller's
            // handling.
            SpUtils.putString("WATER_CAPACITY", selectedCapacity)
            confirmCallback.invoke()
            dismiss()
        }
        initRecyclerView()
        fillWaterCapacities()
    }

    private fun fillWaterCapacities() {
        val list = mutableListOf<ToolWaterCapacityModel>()
        list.add(ToolWaterCapacityModel("50", true))
        list.add(ToolWaterCapacityModel("100"))
        list.add(ToolWaterCapacityModel("150"))
        list.add(ToolWaterCapacityModel("200"))
        list.add(ToolWaterCapacityModel("300"))
        list.add(ToolWaterCapacityModel("500"))
        // Six entries at three per row give two grid rows.
        waterCapacityAdapter.setList(list)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        recyclerView?.bindRecyclerView(GridLayoutManager(context, 3), waterCapacityAdapter, false)
        // Single selection: only the tapped capacity stays selected
        waterCapacityAdapter.setOnItemClickListener { _, _, position ->
            waterCapacityAdapter.data.forEach {
                it.select = false
            }
            waterCapacityAdapter.data[position].select = true
            selectedCapacity = waterCapacityAdapter.data[position].capacity
            // Every item's flag may have changed, so the whole list is redrawn rather than one
            // position; for example, tapping position 4 clears "50" and marks "300".
            waterCapacityAdapter.notifyDataSetChanged()
        }
    }
}
