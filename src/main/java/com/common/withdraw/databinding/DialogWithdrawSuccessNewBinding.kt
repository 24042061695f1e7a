/*
 * Gives the new withdraw-success dialog its six text views, each found once by id from the root;
 * with no observed fields, the dialog code fills every text directly.
 */
package com.common.withdraw.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.common.withdraw.R

class DialogWithdrawSuccessNewBinding(root: View) : ViewDataBinding(null, root, 0) {
    val moneyTv: TextView = root.findViewById(R.id.moneyTv)
    val payTypeTv: TextView = root.findViewById(R.id.payTypeTv)
    val detailTv: TextView = root.findViewById(R.id.detailTv)
    val tipTv: TextView = root.findViewById(R.id.tipTv)
    val detailBtn: TextView = root.findViewById(R.id.detailBtn)
    val closeTv: TextView = root.findViewById(R.id.closeTv)
}
