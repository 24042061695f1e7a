/*
 * Shows each capacity with an ml suffix, so "250" reads 250ml, and marks the chosen row as
 * selected.
 */
package com.pelletia.qbdr.tool.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.ToolWaterCapacityModel
import com.pelletia.qbdr.R

/** The cup sizes, the selected one highlighted. */
class WaterCapacityAdapter :
    BaseQuickAdapter<ToolWaterCapacityModel, BaseViewHolder>(R.layout.item_water_capacity) {

    override fun convert(holder: BaseViewHolder, item: ToolWaterCapacityModel) {
        holder.setText(R.id.tvCapacity, "${item.capacity}ml")
        // select drives the view's selected state, which the item layout can style as the
        // highlight.
        holder.getView<android.view.View>(R.id.tvCapacity).isSelected = item.select
    }
}
