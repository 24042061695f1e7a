/*
 * Fills each row's text and status label from one progress bean.
 */
package com.garrilix.walk.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.WithdrawExtraProgressBean
import com.garrilix.walk.R

/** The video rows, each with its status. */
class WithdrawExtraItemAdapter :
    BaseQuickAdapter<WithdrawExtraProgressBean, BaseViewHolder>(R.layout.item_withdraw_extra) {

    override fun convert(holder: BaseViewHolder, item: WithdrawExtraProgressBean) {
        holder.setText(R.id.tvText, item.text)
        // status picks the label by index 0, 1 or 2; any other value throws
        // IndexOutOfBoundsException, so beans must stay in that range.
        holder.setText(R.id.tvStatus, listOf("待观看", "观看中", "已完成")[item.status])
    }
}
