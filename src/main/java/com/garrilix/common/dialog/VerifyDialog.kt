package com.garrilix.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.View

/** A plain dialog around a view the caller inflates; [cancelable] lets back close it. */
class VerifyDialog(context: Context?, cancelable: Boolean) : Dialog(context) {
    init {
        setCancelable(cancelable)
    }

    fun setDialogView(view: View) = setContentView(view)
}
