/*
 * Looks up the bind-pay dialog's views by id once, when the binding is built from its root; it
 * observes no fields, so the dialog code sets every text itself.
 */
package com.common.withdraw.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.common.withdraw.R

class DialogWithdrawBindPayBinding(root: View) : ViewDataBinding(null, root, 0) {
    val icon: ImageView = root.findViewById(R.id.icon)
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    val tvContent: TextView = root.findViewById(R.id.tvContent)
    val btnWx: TextView = root.findViewById(R.id.btnWx)
    val btnConfirm: TextView = root.findViewById(R.id.btnConfirm)
}
