/*
 * Finds the extra-withdraw dialog's ad container, close image and watch button by id from its root
 * once; no fields are observed.
 */
package com.garrilix.walk.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.garrilix.walk.R

class DialogWithdrawExtraBinding(root: View) : ViewDataBinding(null, root, 0) {
    val adContainer: FrameLayout = root.findViewById(R.id.adContainer)
    val closeView: ImageView = root.findViewById(R.id.closeView)
    val watchButton: ImageView = root.findViewById(R.id.watchButton)
}
