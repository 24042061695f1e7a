/*
 * Finds the withdraw tip dialog's title, content and two button texts by id from its root once; no
 * field is observed, so all texts are set directly.
 */
package com.common.withdraw.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.common.withdraw.R

class DialogWithdrawTipBinding(root: View) : ViewDataBinding(null, root, 0) {
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    val tvContent: TextView = root.findViewById(R.id.tvContent)
    val btnConfirm: TextView = root.findViewById(R.id.btnConfirm)
    val btnDetailTv: TextView = root.findViewById(R.id.btnDetailTv)
}
