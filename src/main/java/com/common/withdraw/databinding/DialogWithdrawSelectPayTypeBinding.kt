/*
 * Finds the pay-type dialog's views by id from its root when built: two option icons, a check
 * image for each, and confirm and cancel buttons. It observes nothing, so the dialog toggles the
 * checks itself.
 */
package com.common.withdraw.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.common.withdraw.R

class DialogWithdrawSelectPayTypeBinding(root: View) : ViewDataBinding(null, root, 0) {
    val ivWx: ImageView = root.findViewById(R.id.ivWx)
    val ivZfb: ImageView = root.findViewById(R.id.ivZfb)
    val wxCheckImg: ImageView = root.findViewById(R.id.wxCheckImg)
    val zfbCheckImg: ImageView = root.findViewById(R.id.zfbCheckImg)
    val btnConfirm: TextView = root.findViewById(R.id.btnConfirm)
    val btnCancel: TextView = root.findViewById(R.id.btnCancel)
}
